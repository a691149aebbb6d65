/*
 * MVP view contract that extends MvpView with one callback receiving the loaded staking history
 * detail.
 */
package com.lanraren.apps.ui.activity_staking_gold_history_detail;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.gold_staking.GoldStakingHistoryDetailResponse;

public interface StakingGoldHistoryDetailView extends MvpView {
   void showStakingHistoryDetail(GoldStakingHistoryDetailResponse data);
}
