package com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerCalculateResponse;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerItemResponse;

import java.util.List;

/**
 * Callbacks BuyVoucherResellerPresenter sends to the voucher list of one product type.
 */
public interface VoucherResellerListView extends MvpView {
    /**
     * emptyMessage is the list response's meta message, shown when the list is empty.
     */
    void showVoucherItems(List<VoucherResellerItemResponse> data, String emptyMessage);

    void showCalculateResult(VoucherResellerCalculateResponse data);
}
