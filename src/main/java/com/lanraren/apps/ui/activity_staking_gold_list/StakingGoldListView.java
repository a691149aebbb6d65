/*
 * Adds showStakingList to MvpView; the presenter calls it with the loaded entries and the server's
 * message.
 */
package com.lanraren.apps.ui.activity_staking_gold_list;

import com.lanraren.apps.data.model.gold_staking.GoldStakingListResponse;
import com.lanraren.apps.base.MvpView;

import java.util.List;

public interface StakingGoldListView extends MvpView {
    void showStakingList(List<GoldStakingListResponse> data, String msg);
}
