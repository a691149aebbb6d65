package com.lanraren.apps.ui.main;

import com.lanraren.apps.api.DataManager;

import f.b.Factory;

import k.a.Provider;

/**
 * Builds a new MainPresenter on every get, taking the DataManager from the provider each time.
 */
public final class MainPresenterFactory implements Factory<MainPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public MainPresenterFactory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public MainPresenter get() {
        return new MainPresenter(dataManagerProvider.get());
    }

    /**
     * Static entry point that wraps the provider in a new factory.
     */
    public static Factory<MainPresenter> create(Provider<DataManager> dataManagerProvider) {
        return new MainPresenterFactory(dataManagerProvider);
    }
}
