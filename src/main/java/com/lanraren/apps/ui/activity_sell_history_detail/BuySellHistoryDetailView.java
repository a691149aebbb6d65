/*
 * Contract the presenter uses to deliver a fetched sell or withdraw record to the detail screen.
 */
package com.lanraren.apps.ui.activity_sell_history_detail;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.gold_history.sell.SellHistoryDetailResponse;

public interface BuySellHistoryDetailView extends MvpView {
    void showSellHistoryDetail(SellHistoryDetailResponse data);
}
