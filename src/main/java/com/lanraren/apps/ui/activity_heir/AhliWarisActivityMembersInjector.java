/*
 * Dagger members injector for AhliWarisActivity whose injectMembers does nothing; each static
 * method writes one presenter straight into the activity's field, so those fields must be
 * reachable from this package.
 */
package com.lanraren.apps.ui.activity_heir;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class AhliWarisActivityMembersInjector implements MembersInjector<AhliWarisActivity> {
  public AhliWarisActivityMembersInjector() {
  }

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(AhliWarisActivity instance) {
  }

  public static void injectGeneralPresenter(AhliWarisActivity instance, GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }

  public static void injectHeirPresenter(AhliWarisActivity instance, AhliWarisPresenter ahliWarisPresenter) {
    instance.mHeirPresenter = ahliWarisPresenter;
  }
}
