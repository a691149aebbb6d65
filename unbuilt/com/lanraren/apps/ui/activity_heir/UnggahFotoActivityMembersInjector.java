package com.lanraren.apps.ui.activity_heir;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.MembersInjector;

/**
 * Assigns presenters directly to UnggahFotoActivity fields, so those fields must stay non-private
 * for these static setters to compile.
 */
public final class UnggahFotoActivityMembersInjector implements MembersInjector<UnggahFotoActivity> {
  public UnggahFotoActivityMembersInjector() {
  }

  public static void injectAhliWarisPresenter(UnggahFotoActivity instance, AhliWarisPresenter ahliWarisPresenter) {
    instance.ahliWarisPresenter = ahliWarisPresenter;
  }

  public static void injectGeneralPresenter(UnggahFotoActivity instance, GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }
}
