/*
 * Dagger members injector for the checkout activity. injectMembers does nothing, and each static
 * method writes one dependency straight into a field of the given activity: the checkout
 * presenter, the GeneralPresenter and the PaymentProcessor.
 */
package com.lanraren.apps.ui.activity_redeem_gold_checkout;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.di2.PaymentProcessor;

import dagger.MembersInjector;

public final class RedeemGoldCheckoutActivity_MembersInjector implements MembersInjector<RedeemGoldCheckoutActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(RedeemGoldCheckoutActivity instance) {
    }

  public static void injectPresenter(RedeemGoldCheckoutActivity instance,
      RedeemGoldCheckoutPresenter presenter) {
    instance.mCheckoutRedeemGoldPresenter = presenter;
  }

  public static void injectRepository(RedeemGoldCheckoutActivity instance,
      GeneralPresenter repository) {
    instance.mGeneralPresenter = repository;
  }

  /**
   * The PaymentProcessor is stored in the field named mPaymentPresenter.
   */
  public static void injectManager(RedeemGoldCheckoutActivity instance, PaymentProcessor manager) {
    instance.mPaymentPresenter = manager;
  }
}
