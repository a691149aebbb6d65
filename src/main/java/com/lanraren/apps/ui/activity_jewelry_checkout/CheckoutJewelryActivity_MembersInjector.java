/*
 * Dagger members injector for CheckoutJewelryActivity. Its injectMembers does nothing, so the
 * activity's fields are set only when a caller invokes the three static methods. Each of those
 * assigns one dependency directly to a field.
 */
package com.lanraren.apps.ui.activity_jewelry_checkout;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.di2.PaymentProcessor;

import dagger.MembersInjector;

public final class CheckoutJewelryActivity_MembersInjector implements MembersInjector<CheckoutJewelryActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(CheckoutJewelryActivity instance) {
    }


  public static void injectPresenter(CheckoutJewelryActivity instance, CheckoutPresenter presenter) {
    instance.mCheckoutJewelryPresenter = presenter;
  }

  /**
   * Despite the method name, this sets the activity's mGeneralPresenter.
   */
  public static void injectCheckoutHelper(CheckoutJewelryActivity instance,
      GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }

  /**
   * Despite the method name, this sets the activity's mPaymentPresenter to the PaymentProcessor.
   */
  public static void injectShippingHelper(CheckoutJewelryActivity instance,
      PaymentProcessor userCardPresenter) {
    instance.mPaymentPresenter = userCardPresenter;
  }
}
