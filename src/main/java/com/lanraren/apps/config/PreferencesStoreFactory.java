/*
 * Creates a fresh PreferencesStore on each get call from the Context the stored provider returns,
 * so every call repeats the getSharedPreferences lookup and nothing is cached here.
 */
package com.lanraren.apps.config;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory<PreferencesStore> {

	private final Provider<Context> contextProvider;

	public PreferencesStoreFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	public static Factory<PreferencesStore> create(Provider<Context> contextProvider) {
		return new PreferencesStoreFactory(contextProvider);
	}

	@Override public PreferencesStore get() {
		return new PreferencesStore(contextProvider.get());
  }

}
