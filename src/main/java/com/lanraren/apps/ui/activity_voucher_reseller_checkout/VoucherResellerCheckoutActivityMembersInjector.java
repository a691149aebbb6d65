/*
 * Dagger members injector for the voucher reseller checkout activity: injectMembers does nothing,
 * and each static method writes one dependency straight into a field of the given activity, so
 * every field stays unset until its own static method is called.
 */
package com.lanraren.apps.ui.activity_voucher_reseller_checkout;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.di2.PaymentProcessor;

import dagger.MembersInjector;

public final class VoucherResellerCheckoutActivityMembersInjector implements MembersInjector<VoucherResellerCheckoutActivity> {

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(VoucherResellerCheckoutActivity instance) {
  }
  public static void injectNavigator(VoucherResellerCheckoutActivity instance,
      GeneralPresenter navigator) {
    instance.mGeneralPresenter = navigator;
  }

  public static void injectRouter(VoucherResellerCheckoutActivity instance,
      PaymentProcessor router) {
    instance.mPaymentPresenter = router;
  }

  public static void injectPresenter(VoucherResellerCheckoutActivity instance,
      VoucherResellerCheckoutPresenter presenter) {
    instance.mVoucherResellerCheckoutPresenter = presenter;
  }
}
