/*
 * Callbacks the gold staking presenter makes on its screen: the promotion popup payload, and the
 * staking data together with the response's meta message.
 */
package com.lanraren.apps.ui.activity_staking_gold;

import com.lanraren.apps.data.model.gold_staking.GoldStakingDataResponse;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;
import com.lanraren.apps.base.MvpView;

public interface StakingGoldView extends MvpView {
    void showPopupPromotion(PopupPromotionResponse data);
    void showGoldStakingData(GoldStakingDataResponse data, String message);
}
