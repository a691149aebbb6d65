/*
 * Contract the presenter uses to hand each fetched page, first or later, to the screen.
 */
package com.lanraren.apps.ui.activity_staking_gold_mutation;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.gold_staking.GoldStakingMutationResponse;

public interface StakingGoldMutationView extends MvpView {

   void onDataLoaded(ResponseDataPaginate<GoldStakingMutationResponse> data);
}
