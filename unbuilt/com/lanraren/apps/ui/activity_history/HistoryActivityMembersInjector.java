package com.lanraren.apps.ui.activity_history;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.MembersInjector;

/**
 * Assigns presenters directly to HistoryActivity fields, so historyPresenter and generalPresenter
 * must stay non-private for these setters to compile.
 */
public final class HistoryActivityMembersInjector implements MembersInjector<HistoryActivity> {
  public HistoryActivityMembersInjector() {
  }

  public static void injectHistoryPresenter(HistoryActivity instance, HistoryPresenter historyPresenter) {
    instance.historyPresenter = historyPresenter;
  }

  public static void injectGeneralPresenter(HistoryActivity instance, GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }
}
