/*
 * Callbacks for GoldRatePresenter. isRange is TRUE from loadGoldRates and FALSE from buyGold.
 */
package com.lanraren.apps.gold.ui;

import com.lanraren.apps.data.model.GoldPusher;
import com.lanraren.apps.data.model.gold.GoldRateResponse;
import com.lanraren.apps.base.MvpView;

import java.util.List;

public interface GoldRateView extends MvpView {
    void showGoldRate(GoldRateResponse goldRate);
    void showGoldPushers(List<GoldPusher> goldPushers, Boolean isRange);
}
