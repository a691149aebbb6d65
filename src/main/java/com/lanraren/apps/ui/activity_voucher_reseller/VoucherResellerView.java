/*
 * Extends MvpView with the callback that receives loaded voucher reseller info.
 */
package com.lanraren.apps.ui.activity_voucher_reseller;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerInfoResponse;

public interface VoucherResellerView extends MvpView {

    void showVoucherInfo(VoucherResellerInfoResponse data);
}
