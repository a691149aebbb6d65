/*
 * Assigns the two presenter fields of ForgotPinMethodsActivity directly, one static method per
 * field. Since injectMembers does nothing, the fields are filled only when these static methods
 * are called.
 */
package com.lanraren.apps.ui.activity_forgot_pin_methods;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ForgotPinMethodsActivityMembersInjector implements MembersInjector<ForgotPinMethodsActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ForgotPinMethodsActivity instance) {
    }

   public static void injectForgotPinMethodsPresenter(ForgotPinMethodsActivity activity, ForgotPinMethodsPresenter presenter) {
      activity.forgotPinMethodsPresenter = presenter;
   }

   public static void injectGeneralPresenter(ForgotPinMethodsActivity activity, GeneralPresenter presenter) {
      activity.generalPresenter = presenter;
   }
}
