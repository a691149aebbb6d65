package com.lanraren.apps.ui.activity_forgot_pin_methods;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Assigns the presenters straight into the activity fields, which is why those fields are public.
 */
public final class ForgotPinMethodsActivityMembersInjector implements a<ForgotPinMethodsActivity> {
   public static void injectForgotPinMethodsPresenter(ForgotPinMethodsActivity activity, ForgotPinMethodsPresenter presenter) {
      activity.forgotPinMethodsPresenter = presenter;
   }

   public static void injectGeneralPresenter(ForgotPinMethodsActivity activity, GeneralPresenter presenter) {
      activity.generalPresenter = presenter;
   }
}
