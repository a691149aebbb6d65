package com.lanraren.apps.ui.activity_detail_history_topup;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Writes the public fields directly, so both presenter fields on the activity must stay
 * non-private.
 */
public final class TopupHistoryDetailMembersInjector implements a<TopupHistoryDetailActivity> {
  public static void injectGeneralPresenter(TopupHistoryDetailActivity instance,
      GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }

  public static void injectTopupHistoryDetailPresenter(TopupHistoryDetailActivity instance,
      TopupHistoryDetailPresenter topupHistoryDetailPresenter) {
    instance.topupHistoryDetailPresenter = topupHistoryDetailPresenter;
  }
}
