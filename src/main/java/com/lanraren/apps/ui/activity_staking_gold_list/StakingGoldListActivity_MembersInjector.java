/*
 * Assigns the activity's two public presenter fields through static setters; injectMembers itself
 * assigns nothing, so the fields are filled only where these setters are called.
 */
package com.lanraren.apps.ui.activity_staking_gold_list;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class StakingGoldListActivity_MembersInjector implements MembersInjector<StakingGoldListActivity> {
    /**
     * Plain field assignment with no null check.
     */
    public static void setGeneralPresenter(StakingGoldListActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }

    public static void setStakingGoldListPresenter(StakingGoldListActivity instance, StakingGoldListPresenter stakingGoldListPresenter) {
        instance.stakingGoldListPresenter = stakingGoldListPresenter;
    }

    @Override
    public void injectMembers(StakingGoldListActivity instance) {
        // Fields are set through the static setters above.
    }
}
