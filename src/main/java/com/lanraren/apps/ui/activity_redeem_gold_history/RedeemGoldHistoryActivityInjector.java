package com.lanraren.apps.ui.activity_redeem_gold_history;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

/**
 * Sets the injected dependencies on {@link RedeemGoldHistoryActivity}.
 */
public final class RedeemGoldHistoryActivityInjector implements MembersInjector<RedeemGoldHistoryActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(RedeemGoldHistoryActivity instance) {
    }

  /**
   * Stores the given GeneralPresenter in the activity's mGeneralPresenter field.
   */
  public static void injectAndroidInjector(RedeemGoldHistoryActivity instance,
      GeneralPresenter androidInjector) {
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
