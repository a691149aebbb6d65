package com.lanraren.apps.ui.activity_data_register;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

/**
 * Assigns the presenter and GeneralPresenter directly to DataRegisterActivity's fields.
 */
public final class DataRegisterMembersInjector implements MembersInjector<DataRegisterActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(DataRegisterActivity instance) {
    }

    public static void injectPresenter(DataRegisterActivity instance, DataRegisterPresenter presenter) {
        instance.dataRegisterPresenter = presenter;
    }

    public static void injectActivityInjector(DataRegisterActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
