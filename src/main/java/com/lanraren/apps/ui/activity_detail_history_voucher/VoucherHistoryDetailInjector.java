/*
 * Dagger members injector for VoucherHistoryDetailActivity. Its injectMembers does nothing, and
 * the static injectGeneralPresenter writes the given GeneralPresenter straight into the activity's
 * mGeneralPresenter field.
 */
package com.lanraren.apps.ui.activity_detail_history_voucher;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class VoucherHistoryDetailInjector
        implements MembersInjector<VoucherHistoryDetailActivity> {

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(VoucherHistoryDetailActivity instance) {
  }

  public static void injectGeneralPresenter(VoucherHistoryDetailActivity instance,
                                            GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }
}
