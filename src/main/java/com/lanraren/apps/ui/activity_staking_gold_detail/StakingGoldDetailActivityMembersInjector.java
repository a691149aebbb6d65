/*
 * Dagger members injector for StakingGoldDetailActivity whose static methods write the
 * GeneralPresenter and StakingGoldDetailPresenter directly into the activity's fields, while
 * injectMembers leaves the instance unchanged.
 */
package com.lanraren.apps.ui.activity_staking_gold_detail;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class StakingGoldDetailActivityMembersInjector implements MembersInjector<StakingGoldDetailActivity> {
    public static void injectViewModelFactory(StakingGoldDetailActivity instance, GeneralPresenter presenter) {
        instance.generalPresenter = presenter;
    }

    public static void injectPresenter(StakingGoldDetailActivity instance, StakingGoldDetailPresenter detailPresenter) {
        instance.stakingGoldDetailPresenter = detailPresenter;
    }

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(StakingGoldDetailActivity instance) {
  }
}
