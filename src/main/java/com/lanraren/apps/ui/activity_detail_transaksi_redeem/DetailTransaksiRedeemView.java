/*
 * View contract that the presenter calls with a loaded DetailTransaction, on top of the MvpView
 * methods.
 */
package com.lanraren.apps.ui.activity_detail_transaksi_redeem;

import com.lanraren.apps.data.model.redeem.detail.DetailTransaction;
import com.lanraren.apps.base.MvpView;

public interface DetailTransaksiRedeemView extends MvpView {
    void showTransactionDetail(DetailTransaction detailTransaction);
}
