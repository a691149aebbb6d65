/*
 * Callbacks the gold staking presenter uses to hand results to the screen. Loading display is
 * inherited from MvpView, and errors go through ErrorMapper rather than a method here.
 */
package com.lanraren.apps.ui.activity_staking_gold_start;

import com.lanraren.apps.data.model.calculate.NominalSuggestionResponse;
import com.lanraren.apps.data.model.gold.GoldRateResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculateResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingInfoResponse;
import com.lanraren.apps.base.MvpView;

import java.util.List;

public interface GoldStakingView extends MvpView {
    void showGoldStakingInfo(GoldStakingInfoResponse info);
    void showGoldRate(GoldRateResponse rate);
    /**
     * During the initial load this is called before showGoldStakingInfo and showGoldRate.
     */
    void showNominalSuggestions(List<NominalSuggestionResponse> suggestions);
    void showCalculateResult(GoldStakingCalculateResponse result);
}
