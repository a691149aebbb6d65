/*
 * Dagger members injector for ForgotPinEmailActivity whose instance method does nothing. The two
 * static methods assign the general and email presenters straight into the activity's public
 * fields, which must be filled before onCreate attaches them.
 */
package com.lanraren.apps.ui.activity_forgot_pin_email;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ForgotPinEmailActivity_MembersInjector implements MembersInjector<ForgotPinEmailActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ForgotPinEmailActivity instance) {
    }

    public static void injectGeneralPresenter(ForgotPinEmailActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }

    public static void injectForgotPinEmailPresenter(ForgotPinEmailActivity instance, ForgotPinEmailPresenter forgotPinEmailPresenter) {
        instance.forgotPinEmailPresenter = forgotPinEmailPresenter;
    }
}
