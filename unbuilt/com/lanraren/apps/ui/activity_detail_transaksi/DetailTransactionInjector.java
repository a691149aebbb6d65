package com.lanraren.apps.ui.activity_detail_transaksi;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Overwrites the activity's presenter field; calling it again replaces the earlier presenter.
 */
public final class DetailTransactionInjector
        implements a<DetailTransactionActivity> {

  public static void injectGeneralPresenter(DetailTransactionActivity instance,
                                            GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }
}
