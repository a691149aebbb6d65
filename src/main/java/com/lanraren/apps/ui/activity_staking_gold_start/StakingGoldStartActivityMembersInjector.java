/*
 * Sets the gold staking activity's dependencies. The static methods write the presenter and a
 * GeneralPresenter straight into the activity's fields. injectMembers does nothing, so the fields
 * are filled only when the static methods are called.
 */
package com.lanraren.apps.ui.activity_staking_gold_start;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StakingGoldStartActivityMembersInjector implements MembersInjector<StakingGoldStartActivity> {
  public static void injectPresenter(StakingGoldStartActivity instance,
      GoldStakingPresenter presenter) {
    instance.presenter = presenter;
  }

  // The parameter named config is stored in the generalPresenter field.
  public static void injectConfig(StakingGoldStartActivity instance, GeneralPresenter config) {
    instance.generalPresenter = config;
  }

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(StakingGoldStartActivity instance) {
  }
}
