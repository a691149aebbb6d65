package com.lanraren.apps.ui.activity_redeem_gold_history;

import com.lanraren.apps.di2.DialogHelper;

import f.a;

/**
 * Sets the injected dependencies on {@link RedeemGoldHistoryActivity}.
 */
public final class RedeemGoldHistoryActivityInjector implements a<RedeemGoldHistoryActivity> {
  /**
   * Stores the given DialogHelper in the activity's mGeneralPresenter field.
   */
  public static void injectAndroidInjector(RedeemGoldHistoryActivity instance,
      DialogHelper androidInjector) {
    instance.mGeneralPresenter = androidInjector;
  }

  /**
   * Stores the presenter the activity uses to load its history data.
   */
  public static void injectPresenter(RedeemGoldHistoryActivity instance,
      RedeemGoldHistoryPresenter presenter) {
    instance.mRedeemGoldHistoryPresenter = presenter;
  }
}
