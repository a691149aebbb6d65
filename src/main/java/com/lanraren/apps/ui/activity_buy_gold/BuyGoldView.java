/*
 * Declares the screen calls BuyGoldPresenter makes; it hands over both the promotion list and the
 * calculation non-null, turning a missing list into an empty one.
 */
package com.lanraren.apps.ui.activity_buy_gold;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.gold.GoldRateResponse;
import com.lanraren.apps.data.model.promo.PromotionCodeListResponse;

import java.util.List;

/**
 * Callbacks of the buy gold presenter, each after a successful request.
 */
public interface BuyGoldView extends MvpView {
    void showGoldRate(GoldRateResponse data);

    void showPromotionCodes(List<PromotionCodeListResponse> promotions);

    void showBuyCalculation(CalculateBuyResponse data);
}
