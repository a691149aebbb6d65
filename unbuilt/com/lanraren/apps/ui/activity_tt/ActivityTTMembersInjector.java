package com.lanraren.apps.ui.activity_tt;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ActivityTTMembersInjector
    implements MembersInjector<ActivityTT> {
  /**
   * Writes ttPresenter and generalPresenter directly, so both fields must stay visible within this
   * package.
   */
  public static void injectPresenter(ActivityTT instance,
      TTPresenter presenter) {
    instance.ttPresenter = presenter;
  }

  public static void injectNavigator(ActivityTT instance,
      GeneralPresenter presenter) {
    instance.generalPresenter = presenter;
  }
}
