/*
 * Sets the GeneralPresenter of a SellCryptoHistoryDetailActivity through the static
 * injectGeneralPresenter, which writes the activity's field directly. injectMembers assigns
 * nothing, so the static method is the only way in.
 */
package com.lanraren.apps.ui.activity_detail_history_sell_crypto;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class SellCryptoHistoryDetailMembersInjector implements MembersInjector<SellCryptoHistoryDetailActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(SellCryptoHistoryDetailActivity instance) {
    }

  public static void injectGeneralPresenter(SellCryptoHistoryDetailActivity instance,
      GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }
}
