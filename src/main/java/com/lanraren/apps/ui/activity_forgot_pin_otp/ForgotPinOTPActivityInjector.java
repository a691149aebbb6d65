/*
 * Fills the OTP activity's two presenter fields through static setters, while injectMembers does
 * nothing; both setters must run before the activity reads its presenters.
 */
package com.lanraren.apps.ui.activity_forgot_pin_otp;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ForgotPinOTPActivityInjector implements MembersInjector<ForgotPinOTPActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ForgotPinOTPActivity instance) {
    }

    public static void injectPresenter(ForgotPinOTPActivity instance, ForgotPinOTPPresenter presenter) {
        instance.mForgotPinOTPPresenter = presenter;
    }

    public static void injectGeneralPresenter(ForgotPinOTPActivity instance, GeneralPresenter generalPresenter) {
        instance.mGeneralPresenter = generalPresenter;
    }
}
