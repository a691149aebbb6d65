/*
 * Dagger members injector for WithdrawHistoryDetailActivity whose injectMembers is empty. Only the
 * static injectGeneralPresenter sets anything: it assigns the passed GeneralPresenter to the
 * activity's mGeneralPresenter field.
 */
package com.lanraren.apps.ui.activity_detail_history_withdraw;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class WithdrawHistoryDetailInjector
        implements MembersInjector<WithdrawHistoryDetailActivity> {
  // Members are set through the static inject methods.
  @Override
  public void injectMembers(WithdrawHistoryDetailActivity instance) {
  }


  public static void injectGeneralPresenter(WithdrawHistoryDetailActivity instance,
                                            GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }
}
