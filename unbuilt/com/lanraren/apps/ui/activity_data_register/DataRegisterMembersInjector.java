package com.lanraren.apps.ui.activity_data_register;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Assigns the presenter and GeneralPresenter directly to DataRegisterActivity's fields.
 */
public final class DataRegisterMembersInjector implements a<DataRegisterActivity> {
    public static void injectPresenter(DataRegisterActivity instance, DataRegisterPresenter presenter) {
        instance.dataRegisterPresenter = presenter;
    }

    public static void injectActivityInjector(DataRegisterActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
