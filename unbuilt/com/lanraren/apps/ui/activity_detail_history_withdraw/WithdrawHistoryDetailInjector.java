package com.lanraren.apps.ui.activity_detail_history_withdraw;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Overwrites the activity's presenter field; calling it again replaces the earlier presenter.
 */
public final class WithdrawHistoryDetailInjector
        implements a<WithdrawHistoryDetailActivity> {

  public static void injectGeneralPresenter(WithdrawHistoryDetailActivity instance,
                                            GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }
}
