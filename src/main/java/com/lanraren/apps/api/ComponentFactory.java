/*
 * Builds TreasuryApiService instances for Dagger from three providers held since construction: an
 * ApiService, a PreferencesStore and a Gateway. The static create method and the public
 * constructor yield the same factory, and get passes the three provider values to the service
 * constructor in that fixed order.
 */
package com.lanraren.apps.api;

import com.lanraren.apps.config.Gateway;
import com.lanraren.apps.config.PreferencesStore;
import com.lanraren.apps.network.ApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComponentFactory implements Factory<TreasuryApiService> {

	private final Provider<ApiService> dataSource;

	private final Provider<PreferencesStore> preferencesStore;

	private final Provider<Gateway> gateway;

	public ComponentFactory(Provider<ApiService> dataSourceProvider, Provider<PreferencesStore> preferencesStoreProvider, Provider<Gateway> gatewayProvider) {
		// Providers are stored as given, without null checks, so a null provider only fails later,
		// when get is called.
		dataSource = dataSourceProvider;
		preferencesStore = preferencesStoreProvider;
		gateway = gatewayProvider;
	}

	public static Factory<TreasuryApiService> create(
			Provider<ApiService> dataSourceProvider, Provider<PreferencesStore> preferencesStoreProvider, Provider<Gateway> gatewayProvider) {
		return new ComponentFactory(dataSourceProvider, preferencesStoreProvider, gatewayProvider);
	}

	/**
	 * Each call builds a new TreasuryApiService from fresh provider values. Nothing is cached here, so
	 * any sharing depends on the providers.
	 */
	@Override public TreasuryApiService get() {
		return new TreasuryApiService(dataSource.get(), preferencesStore.get(), gateway.get());
  }

}
