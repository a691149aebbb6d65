/*
 * Assigns the two presenters of a TopupHistoryDetailActivity through static methods that write its
 * public fields directly, while injectMembers stays empty. The activity's onCreate attaches itself
 * to topupHistoryDetailPresenter, so that field must be set by then.
 */
package com.lanraren.apps.ui.activity_detail_history_topup;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class TopupHistoryDetailMembersInjector implements MembersInjector<TopupHistoryDetailActivity> {
  // Members are set through the static inject methods.
  @Override
  public void injectMembers(TopupHistoryDetailActivity instance) {
  }

  public static void injectGeneralPresenter(TopupHistoryDetailActivity instance,
      GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }

  public static void injectTopupHistoryDetailPresenter(TopupHistoryDetailActivity instance,
      TopupHistoryDetailPresenter topupHistoryDetailPresenter) {
    instance.topupHistoryDetailPresenter = topupHistoryDetailPresenter;
  }
}
