/*
 * Dagger members injector for the activity. The static methods write the presenters straight into
 * the activity's public fields, while injectMembers does nothing, so fields are set only through
 * the static methods.
 */
package com.lanraren.apps.ui.activity_staking_gold_mutation;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class StakingGoldMutationActivityMembersInjector implements MembersInjector<StakingGoldMutationActivity> {
   public static void injectGeneralPresenter(StakingGoldMutationActivity activity, GeneralPresenter generalPresenter) {
      activity.generalPresenter = generalPresenter;
   }

   public static void injectPresenter(StakingGoldMutationActivity activity, StakingGoldMutationPresenter presenter) {
      activity.presenter = presenter;
   }

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(StakingGoldMutationActivity instance) {
  }
}
