/*
 * Callbacks for the voucher reseller screen: the full list with the response's meta message, and
 * one voucher's detail with its list position.
 */
package com.lanraren.apps.ui.activity_manage_voucher_reseller;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.voucher_reseller.ManageVoucherResellerItemResponse;

import java.util.List;

public interface ManageVoucherResellerView extends MvpView {
    void showVoucherList(List<ManageVoucherResellerItemResponse> data, String meta);
    void showVoucherItem(ManageVoucherResellerItemResponse data, int position);
}
