/*
 * Fills an ActivityTT's two presenter fields through static helpers, one field per call, so each
 * helper has to be called for its field to be set.
 */
package com.lanraren.apps.ui.activity_tt;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ActivityTTMembersInjector
    implements MembersInjector<ActivityTT> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ActivityTT instance) {
    }

  public static void injectPresenter(ActivityTT instance,
      TTPresenter presenter) {
    instance.ttPresenter = presenter;
  }

  /**
   * The presenter passed here is stored as generalPresenter, not ttPresenter.
   */
  public static void injectNavigator(ActivityTT instance,
      GeneralPresenter presenter) {
    instance.generalPresenter = presenter;
  }
}
