package com.lanraren.apps.ui.activity_register_pin;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

/**
 * Writes injected instances directly into RegisterPinActivity fields. Each method sets exactly one
 * field.
 */
public final class RegisterPinMembersInjector implements MembersInjector<RegisterPinActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(RegisterPinActivity instance) {
    }


    /**
     * Stores the GeneralPresenter in the activity's generalPresenter field.
     */
    public static void myDialogHelper(RegisterPinActivity instance, GeneralPresenter myDialogHelper) {
        instance.generalPresenter = myDialogHelper;
    }

    public static void injectPresenter(RegisterPinActivity instance,
                                       RegisterPinPresenter registerPinPresenter) {
        instance.registerPinPresenter = registerPinPresenter;
    }
}
