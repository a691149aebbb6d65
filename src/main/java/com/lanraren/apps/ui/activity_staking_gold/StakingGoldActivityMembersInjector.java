/*
 * Dagger members injector for StakingGoldActivity whose static methods assign the GeneralPresenter
 * and StakingGoldPresenter directly to the activity's fields, while injectMembers sets nothing
 * itself.
 */
package com.lanraren.apps.ui.activity_staking_gold;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class StakingGoldActivityMembersInjector implements MembersInjector<StakingGoldActivity> {
    public static void injectViewModelFactory(StakingGoldActivity instance, GeneralPresenter presenter) {
        instance.mGeneralPresenter = presenter;
    }

    public static void injectPresenter(StakingGoldActivity instance, StakingGoldPresenter presenter) {
        instance.mStakingGoldPresenter = presenter;
    }

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(StakingGoldActivity instance) {
  }
}
