/*
 * Gson model for a voucher post reply, with data and both first-transaction flags kept as nullable
 * strings.
 */
package com.lanraren.apps.data.model.voucher

import com.google.gson.annotations.SerializedName

data class PostVoucherResponse(

    @field:SerializedName("data")
    var data: String? = null,

    @field:SerializedName("is_first_trx")
    var isFirstTrx: String? = null,

    @field:SerializedName("is_first_trx_voucher")
    var isFirstTrxVoucher: String? = null
)
