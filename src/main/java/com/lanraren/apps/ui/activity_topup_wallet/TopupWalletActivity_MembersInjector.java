/*
 * Fills the top-up activity's presenter fields by direct assignment. injectMembers does nothing,
 * so injectPresenter and injectNavigator must be called to set mTopupWalletPresenter and
 * mGeneralPresenter, which therefore cannot be private.
 */
package com.lanraren.apps.ui.activity_topup_wallet;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class TopupWalletActivity_MembersInjector implements MembersInjector<TopupWalletActivity> {

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(TopupWalletActivity instance) {
  }

  public static void injectPresenter(TopupWalletActivity instance, TopupWalletPresenter presenter) {
    instance.mTopupWalletPresenter = presenter;
  }

  public static void injectNavigator(TopupWalletActivity instance, GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }
}
