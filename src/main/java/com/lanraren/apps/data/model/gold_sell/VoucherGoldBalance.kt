/*
 * Pairs a voucher gold amount with a status flag, both nullable.
 */
package com.lanraren.apps.data.model.gold_sell

import com.google.gson.annotations.SerializedName

data class VoucherGoldBalance(
    @SerializedName("amount")
    var amount: Double? = null,
    @SerializedName("status")
    var status: Boolean? = null
)
