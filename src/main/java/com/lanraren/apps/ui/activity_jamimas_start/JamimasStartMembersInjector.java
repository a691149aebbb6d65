/*
 * Dagger members injector for the start activity. Each static method writes one dependency
 * directly into an activity field. injectMembers is empty, so only those static calls set the
 * fields.
 */
package com.lanraren.apps.ui.activity_jamimas_start;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class JamimasStartMembersInjector implements MembersInjector<JamimasStartActivity> {
  public static void injectNavigator(JamimasStartActivity instance, GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }

  public static void injectPresenter(JamimasStartActivity instance, StartPresenter presenter) {
    instance.mJamimasStartPresenter = presenter;
  }

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(JamimasStartActivity instance) {
  }
}
