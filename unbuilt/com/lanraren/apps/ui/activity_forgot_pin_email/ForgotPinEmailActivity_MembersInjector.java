package com.lanraren.apps.ui.activity_forgot_pin_email;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.MembersInjector;

/**
 * Assigns the activity's public presenter fields directly. Until these run,
 * getForgotPinEmailPresenter and getGeneralPresenter return null.
 */
public final class ForgotPinEmailActivity_MembersInjector implements MembersInjector<ForgotPinEmailActivity> {
    public static void injectGeneralPresenter(ForgotPinEmailActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }

    public static void injectForgotPinEmailPresenter(ForgotPinEmailActivity instance, ForgotPinEmailPresenter forgotPinEmailPresenter) {
        instance.forgotPinEmailPresenter = forgotPinEmailPresenter;
    }
}
