/*
 * Dagger member injector for CreatePinActivity; injectMembers does nothing, and each static method
 * writes one presenter directly into the matching public @Inject field, which the activity's
 * getters read and throw on while still null.
 */
package com.lanraren.apps.ui.activity_change_pin;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class CreatePinActivityFieldInjector implements MembersInjector<CreatePinActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(CreatePinActivity instance) {
    }


    public static void injectMGeneralPresenter(CreatePinActivity instance, GeneralPresenter mGeneralPresenter) {
        instance.mGeneralPresenter = mGeneralPresenter;
    }

    public static void injectMChangePinPresenter(CreatePinActivity instance, ChangePinPresenter mChangePinPresenter) {
        instance.mChangePinPresenter = mChangePinPresenter;
    }
}
