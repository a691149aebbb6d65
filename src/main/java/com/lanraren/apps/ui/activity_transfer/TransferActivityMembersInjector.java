/*
 * Fills a TransferActivity's two presenter fields through static helpers, one field per call, so
 * each helper has to be called for its field to be set.
 */
package com.lanraren.apps.ui.activity_transfer;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class TransferActivityMembersInjector
    implements MembersInjector<TransferActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(TransferActivity instance) {
    }

  public static void injectPresenter(TransferActivity instance,
      TransferPresenter presenter) {
    instance.mTransPresenter = presenter;
  }

  /**
   * The presenter passed here is stored as mGeneralPresenter, not mTransPresenter.
   */
  public static void injectNavigator(TransferActivity instance,
      GeneralPresenter presenter) {
    instance.mGeneralPresenter = presenter;
  }
}
