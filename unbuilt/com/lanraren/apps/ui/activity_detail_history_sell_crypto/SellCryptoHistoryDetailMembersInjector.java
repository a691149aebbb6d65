package com.lanraren.apps.ui.activity_detail_history_sell_crypto;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Writes the public field directly, so generalPresenter on the activity must stay non-private.
 */
public final class SellCryptoHistoryDetailMembersInjector implements a<SellCryptoHistoryDetailActivity> {
  public static void injectGeneralPresenter(SellCryptoHistoryDetailActivity instance,
      GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }
}
