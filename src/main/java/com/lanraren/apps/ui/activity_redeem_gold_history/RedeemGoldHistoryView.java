/*
 * Callbacks the redeem-gold history presenter uses to show its results: the filter list, a first
 * paginated history result, and a further page from loadPagedHistory. The showLoading and
 * hideLoading calls come from MvpView.
 */
package com.lanraren.apps.ui.activity_redeem_gold_history;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.redeem.history.HistoryFilterListItemResponse;
import com.lanraren.apps.data.model.redeem.history.HistoryListItemResponse;

import java.util.List;

public interface RedeemGoldHistoryView extends MvpView{
    void showFilterList(List<HistoryFilterListItemResponse> response);
    void showHistory(ResponseDataPaginate<HistoryListItemResponse> data);
    void showPageHistory(ResponseDataPaginate<HistoryListItemResponse> data);
}
