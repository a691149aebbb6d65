/*
 * Fills the phone activity's two presenter fields through static setters, while injectMembers does
 * nothing; both must be set before onCreate calls the getters, or those getters throw.
 */
package com.lanraren.apps.ui.activity_forgot_pin_phone;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ForgotPinPhoneActivityInjector implements MembersInjector<ForgotPinPhoneActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ForgotPinPhoneActivity instance) {
    }

    public static void injectForgotPinPresenter(ForgotPinPhoneActivity instance, ForgotPinPhonePresenter presenter) {
        instance.forgotPinPresenter = presenter;
    }

    public static void injectGeneralPresenter(ForgotPinPhoneActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
