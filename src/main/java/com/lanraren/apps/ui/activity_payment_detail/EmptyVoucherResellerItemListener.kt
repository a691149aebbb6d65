/*
 * Click listener for voucher reseller adapter items that ignores every click, usable wherever the
 * adapter takes a listener but no click handling is wanted.
 */
package com.lanraren.apps.ui.activity_payment_detail

import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerItemResponse
import com.lanraren.apps.ui.activity_voucher_reseller_checkout.VoucherResellerItemAdapter

/**
 * Empty listener for voucher reseller item clicks.
 */
class EmptyVoucherResellerItemListener : VoucherResellerItemAdapter.OnItemClickListener {
    override fun onItemClick(data: com.lanraren.apps.data.model.voucher_reseller.VoucherResellerItemResponse) {
        // No-op
    }
}
