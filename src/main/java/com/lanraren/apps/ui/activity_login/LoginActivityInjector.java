package com.lanraren.apps.ui.activity_login;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

/**
 * Supplies LoginActivity's injected fields; each static method writes one field on the given
 * activity.
 */
public final class LoginActivityInjector implements MembersInjector<LoginActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(LoginActivity instance) {
    }

    /**
     * The GeneralPresenter is stored in the activity's generalPresenter field.
     */
    public static void injectSettingsManager(LoginActivity loginActivity, GeneralPresenter dialogHelper) {
        loginActivity.generalPresenter = dialogHelper;
    }

    public static void injectLoginPresenter(LoginActivity loginActivity, LoginPresenter loginPresenter) {
        loginActivity.loginPresenter = loginPresenter;
    }
}
