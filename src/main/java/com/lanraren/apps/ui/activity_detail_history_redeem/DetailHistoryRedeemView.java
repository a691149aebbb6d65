/*
 * A screen contract that adds one callback to MvpView, through which the presenter delivers a
 * loaded redeem history record.
 */
package com.lanraren.apps.ui.activity_detail_history_redeem;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.redeem.detail.DetailRedeemHistory;

public interface DetailHistoryRedeemView extends MvpView {
    void showDetailHistory(DetailRedeemHistory detailRedeemHistory);
}
