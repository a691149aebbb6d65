/*
 * Dagger members injector for the bulk payment activity. Each static method writes one dependency
 * straight into an activity field. injectMembers is empty, so the fields are set only when these
 * static methods are called.
 */
package com.lanraren.apps.ui.activity_jamimas_pay_bulk;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.di2.PaymentProcessor;

import dagger.MembersInjector;

public final class JamimasPayBulkMembersInjector implements MembersInjector<JamimasPayBulkActivity> {
  public static void injectNavigator(JamimasPayBulkActivity instance, GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }

  public static void injectPresenter(JamimasPayBulkActivity instance,
      PayBulkPresenter jamimasPayBulkPresenter) {
    instance.jamimasPayBulkPresenter = jamimasPayBulkPresenter;
  }

  /**
   * Stores the PaymentProcessor in the activity's paymentPresenter field.
   */
  public static void injectAnalytics(JamimasPayBulkActivity instance,
      PaymentProcessor paymentPresenter) {
    instance.paymentPresenter = paymentPresenter;
  }

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(JamimasPayBulkActivity instance) {
  }
}
