/*
 * Extends the shared MVP view with one callback, through which the presenter hands a loaded
 * purchase detail to the screen.
 */
package com.lanraren.apps.ui.activity_buy_gold;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.gold_history.buy.DirectPurchaseHistoryDetailResponse;

public interface BuyGoldHistoryDetailView extends MvpView {
    void showDetail(DirectPurchaseHistoryDetailResponse data);
}
