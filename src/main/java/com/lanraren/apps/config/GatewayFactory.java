/*
 * Supplies a new Gateway on each get call from the ApiClient the stored provider returns; that
 * Gateway constructor then chains on with Schedulers.io().
 */
package com.lanraren.apps.config;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GatewayFactory implements Factory<Gateway> {

	private final Provider<ApiClient> sessionStore;

	public GatewayFactory(Provider<ApiClient> sessionStoreProvider) {
		sessionStore = sessionStoreProvider;
	}

	public static Factory<Gateway> create(Provider<ApiClient> sessionStoreProvider) {
		return new GatewayFactory(sessionStoreProvider);
	}

	@Override public Gateway get() {
		return new Gateway(sessionStore.get());
  }

}
