package com.lanraren.apps.ui.activity_redeem_gold_checkout;

import com.lanraren.apps.base.presenter.GeneralPresenter;
import com.lanraren.apps.base.presenter.UserCardPresenter;

import f.a;

/**
 * Assigns the activity's fields directly, so presenter, repository and manager must not be private
 * there.
 */
public final class RedeemGoldCheckoutActivity_MembersInjector implements a<RedeemGoldCheckoutActivity> {
  public static void injectPresenter(RedeemGoldCheckoutActivity instance,
      RedeemGoldCheckoutPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRepository(RedeemGoldCheckoutActivity instance,
      GeneralPresenter repository) {
    instance.repository = repository;
  }

  public static void injectManager(RedeemGoldCheckoutActivity instance, UserCardPresenter manager) {
    instance.manager = manager;
  }
}
