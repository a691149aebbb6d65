/*
 * Dagger members injector for UnggahFotoActivity: injectMembers is empty, and each static method
 * assigns one presenter, the AhliWarisPresenter or the GeneralPresenter, directly to the matching
 * field of the activity it receives.
 */
package com.lanraren.apps.ui.activity_heir;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class UnggahFotoActivityMembersInjector implements MembersInjector<UnggahFotoActivity> {
  public UnggahFotoActivityMembersInjector() {
  }

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(UnggahFotoActivity instance) {
  }

  public static void injectAhliWarisPresenter(UnggahFotoActivity instance, AhliWarisPresenter ahliWarisPresenter) {
    instance.ahliWarisPresenter = ahliWarisPresenter;
  }

  public static void injectGeneralPresenter(UnggahFotoActivity instance, GeneralPresenter generalPresenter) {
    instance.generalPresenter = generalPresenter;
  }
}
