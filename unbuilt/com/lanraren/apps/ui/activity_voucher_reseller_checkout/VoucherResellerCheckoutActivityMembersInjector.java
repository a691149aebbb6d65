package com.lanraren.apps.ui.activity_voucher_reseller_checkout;

import com.lanraren.apps.core.presenter.GeneralPresenter;
import com.lanraren.apps.core.presenter.UserCardPresenter;

import f.a;

/**
 * Each static method assigns one activity field directly, so those fields must stay non-private
 * and visible in this package.
 */
public final class VoucherResellerCheckoutActivityMembersInjector implements a<VoucherResellerCheckoutActivity> {
  public static void injectNavigator(VoucherResellerCheckoutActivity instance,
      GeneralPresenter navigator) {
    instance.navigator = navigator;
  }

  public static void injectRouter(VoucherResellerCheckoutActivity instance,
      UserCardPresenter router) {
    instance.router = router;
  }

  public static void injectPresenter(VoucherResellerCheckoutActivity instance,
      VoucherResellerCheckoutPresenter presenter) {
    instance.presenter = presenter;
  }
}
