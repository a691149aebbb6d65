/*
 * Static helpers that each assign one presenter field directly on a PaymentDetailActivity
 * instance.
 */
package com.lanraren.apps.ui.activity_payment_detail;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.di2.PaymentProcessor;

import dagger.MembersInjector;

public final class PaymentDetailActivityMembersInjector implements MembersInjector<PaymentDetailActivity> {

  @Override
  public void injectMembers(PaymentDetailActivity instance) {
  }

  public static void injectGeneralPresenter(PaymentDetailActivity instance, GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }

  public static void injectPresenter(PaymentDetailActivity instance,
      PaymentDetailPresenter presenter) {
    instance.paymentDetailPresenter = presenter;
  }

  /**
   * The userCardPresenter argument is stored in the activity's paymentPresenter field.
   */
  public static void injectUserCardPresenter(PaymentDetailActivity instance, PaymentProcessor userCardPresenter) {
    instance.paymentPresenter = userCardPresenter;
  }
}
