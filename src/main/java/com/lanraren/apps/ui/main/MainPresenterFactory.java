/*
 * Supplies MainPresenter to the Dagger graph. The static create method wraps a service provider in
 * this factory, and each get passes whatever service the provider returns at that moment.
 */
package com.lanraren.apps.ui.main;

import com.lanraren.apps.api.TreasuryApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MainPresenter on every get, taking the TreasuryApiService from the provider each time.
 */
public final class MainPresenterFactory implements Factory<MainPresenter> {
    /**
     * Storing the provider rather than a service defers the lookup until a presenter is built.
     */
    private final Provider<TreasuryApiService> dataManagerProvider;

    public MainPresenterFactory(Provider<TreasuryApiService> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public MainPresenter get() {
        return new MainPresenter(dataManagerProvider.get());
    }

    public static Factory<MainPresenter> create(Provider<TreasuryApiService> dataManagerProvider) {
        return new MainPresenterFactory(dataManagerProvider);
    }
}
