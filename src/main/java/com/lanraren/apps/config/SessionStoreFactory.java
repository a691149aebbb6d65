/*
 * Produces a new ApiClient on each get call by passing it the Context from the stored provider;
 * despite the class name, ApiClient is the product, and nothing is cached.
 */
package com.lanraren.apps.config;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionStoreFactory implements Factory<ApiClient> {

	private final Provider<Context> contextProvider;

	public SessionStoreFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	public static Factory<ApiClient> create(Provider<Context> contextProvider) {
		return new SessionStoreFactory(contextProvider);
	}

	@Override public ApiClient get() {
		return new ApiClient(contextProvider.get());
  }

}
