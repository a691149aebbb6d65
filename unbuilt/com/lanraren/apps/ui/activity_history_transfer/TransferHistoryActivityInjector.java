package com.lanraren.apps.ui.activity_history_transfer;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.MembersInjector;

/**
 * It sets the presenter field directly, so the field must stay visible to this class.
 */
public final class TransferHistoryActivityInjector implements MembersInjector<TransferHistoryActivity> {
  public static void injectGeneralPresenter(TransferHistoryActivity instance,
      GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }
}
