/*
 * Sets the TebusBonusEmasActivity dependencies. The static methods assign its presenter and
 * GeneralPresenter fields directly. injectMembers is empty, so an activity passed only through it
 * keeps both fields unset.
 */
package com.lanraren.apps.ui.activity_tebus_bonus_emas;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TebusBonusEmasActivityMembersInjector implements MembersInjector<TebusBonusEmasActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(TebusBonusEmasActivity instance) {
    }

  public static void injectTebusBonusEmasPresenter(TebusBonusEmasActivity instance,
      TebusBonusEmasPresenter tebusBonusEmasPresenter) {
    instance.mTebusBonusEmasPresenter = tebusBonusEmasPresenter;
  }

  // The parameter named config ends up in mGeneralPresenter.
  public static void injectConfig(TebusBonusEmasActivity instance,
      GeneralPresenter config) {
    instance.mGeneralPresenter = config;
  }
}
