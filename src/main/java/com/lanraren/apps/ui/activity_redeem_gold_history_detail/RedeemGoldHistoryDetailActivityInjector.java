package com.lanraren.apps.ui.activity_redeem_gold_history_detail;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

/**
 * Sets the injected dependencies on {@link RedeemGoldHistoryDetailActivity}.
 */
public final class RedeemGoldHistoryDetailActivityInjector implements MembersInjector<RedeemGoldHistoryDetailActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(RedeemGoldHistoryDetailActivity instance) {
    }

  /**
   * Stores the given GeneralPresenter in the activity's generalPresenter field.
   */
  public static void injectAndroidInjector(RedeemGoldHistoryDetailActivity instance,
      GeneralPresenter androidInjector) {
    instance.mGeneralPresenter = androidInjector;
  }

  /**
   * Stores the presenter the activity uses to load the order detail.
   */
  public static void injectPresenter(RedeemGoldHistoryDetailActivity instance,
      RedeemGoldHistoryDetailPresenter presenter) {
    instance.mRedeemGoldHistoryDetailPresenter = presenter;
  }
}
