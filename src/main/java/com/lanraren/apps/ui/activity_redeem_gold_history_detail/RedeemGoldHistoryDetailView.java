/*
 * Callback through which the detail presenter delivers one loaded history entry.
 */
package com.lanraren.apps.ui.activity_redeem_gold_history_detail;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.redeem.history.HistoryDetailResponse;

public interface RedeemGoldHistoryDetailView extends MvpView{
    void showDetail(HistoryDetailResponse data);
}
