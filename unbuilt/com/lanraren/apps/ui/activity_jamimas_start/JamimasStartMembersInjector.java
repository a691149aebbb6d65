package com.lanraren.apps.ui.activity_jamimas_start;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Static setters that assign the activity's fields directly, so those fields must not be private.
 */
public final class JamimasStartMembersInjector implements a<JamimasStartActivity> {
  public static void injectNavigator(JamimasStartActivity instance, GeneralPresenter generalPresenter) {
    instance.mGeneralPresenter = generalPresenter;
  }

  public static void injectPresenter(JamimasStartActivity instance, StartPresenter presenter) {
    instance.presenter = presenter;
  }
}
