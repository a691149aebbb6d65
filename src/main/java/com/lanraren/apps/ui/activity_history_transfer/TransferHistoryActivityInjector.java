/*
 * A Dagger member injector for TransferHistoryActivity with an empty injectMembers; the static
 * injectGeneralPresenter writes the presenter straight into the public field that
 * getGeneralPresenter reads.
 */
package com.lanraren.apps.ui.activity_history_transfer;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class TransferHistoryActivityInjector implements MembersInjector<TransferHistoryActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(TransferHistoryActivity instance) {
    }

  public static void injectGeneralPresenter(TransferHistoryActivity instance,
      GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }
}
