/*
 * Contract the presenter uses to hand a loaded page of transfer history to its view, alongside the
 * methods inherited from MvpView.
 */
package com.lanraren.apps.ui.activity_history_donation.adapter;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.gold_history.transfer.TransferHistoryResponse;

public interface TransferHistoryView extends MvpView {

    void showTransferHistory(TransferHistoryResponse response);

}
