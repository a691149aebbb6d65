/*
 * Dagger members injector for ForgotPasswordActivity; injectMembers leaves the instance untouched,
 * and each static method writes one public field that onCreate later uses.
 */
package com.lanraren.apps.ui.activity_forgot_password;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ForgotPasswordActivityMembersInjector implements MembersInjector<ForgotPasswordActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ForgotPasswordActivity instance) {
    }

    /**
     * Sets the field that onCreate checks with requireNonNull before attaching.
     */
    public static void injectPresenter(ForgotPasswordActivity instance, ForgotPasswordPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectGeneralPresenter(ForgotPasswordActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
