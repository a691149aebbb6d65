/*
 * Dagger members injector for HistoryActivity with an empty injectMembers; its two static methods
 * set the HistoryPresenter and the GeneralPresenter fields of the given activity, one each, and
 * keep no state of their own.
 */
package com.lanraren.apps.ui.activity_history;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class HistoryActivityMembersInjector implements MembersInjector<HistoryActivity> {
  public HistoryActivityMembersInjector() {
  }

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(HistoryActivity instance) {
  }

  public static void injectHistoryPresenter(HistoryActivity instance, HistoryPresenter historyPresenter) {
    instance.historyPresenter = historyPresenter;
  }

  public static void injectGeneralPresenter(HistoryActivity instance, GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }
}
