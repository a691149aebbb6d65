package com.lanraren.apps.ui.activity_register;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Writes injected instances directly into RegisterActivity fields. Each method sets exactly one
 * field.
 */
public final class RegisterActivityMembersInjector implements a<RegisterActivity> {

    public static void injectmyDialogHelper(RegisterActivity instance, GeneralPresenter myDialogHelper) {
        instance.generalPresenter = myDialogHelper;
    }

    public static void injectPresenter(RegisterActivity instance,
                                       RegisterPresenter registerPresenter) {
        instance.registerPresenter = registerPresenter;
    }
}
