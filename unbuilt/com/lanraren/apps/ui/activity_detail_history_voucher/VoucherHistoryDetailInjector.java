package com.lanraren.apps.ui.activity_detail_history_voucher;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Overwrites the activity's presenter field; calling it again replaces the earlier presenter.
 */
public final class VoucherHistoryDetailInjector
        implements a<VoucherHistoryDetailActivity> {

  public static void injectGeneralPresenter(VoucherHistoryDetailActivity instance,
                                            GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }
}
