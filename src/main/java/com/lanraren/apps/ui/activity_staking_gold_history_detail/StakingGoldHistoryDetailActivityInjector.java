/*
 * Dagger member-injection helpers that write the two presenters straight into the activity's
 * public fields. The activity's getters throw until both static inject methods have run.
 */
package com.lanraren.apps.ui.activity_staking_gold_history_detail;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class StakingGoldHistoryDetailActivityInjector implements MembersInjector<StakingGoldHistoryDetailActivity> {
   /**
    * Assigns the field directly; a null argument would only surface later, in the getter.
    */
   public static void injectGeneralPresenter(StakingGoldHistoryDetailActivity instance, GeneralPresenter mGeneralPresenter) {
      instance.mGeneralPresenter = mGeneralPresenter;
   }

   public static void injectDetailPresenter(StakingGoldHistoryDetailActivity instance, StakingGoldHistoryDetailPresenter mStakingGoldHistoryDetailPresenter) {
      instance.mStakingGoldHistoryDetailPresenter = mStakingGoldHistoryDetailPresenter;
   }

   @Override
   public void injectMembers(StakingGoldHistoryDetailActivity instance) {
   }
}
