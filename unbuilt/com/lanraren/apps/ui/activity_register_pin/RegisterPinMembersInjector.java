package com.lanraren.apps.ui.activity_register_pin;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Writes injected instances directly into RegisterPinActivity fields. Each method sets exactly one
 * field.
 */
public final class RegisterPinMembersInjector implements a<RegisterPinActivity> {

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
