/*
 * Gson target for the reply to a withdrawal fee calculation.
 */
package com.lanraren.apps.data.model.wallet.withdraw

import com.google.gson.annotations.SerializedName

/**
 * adminFee is text while adminFeeAmount and minimum are Doubles; every field is nullable, so
 * callers must handle missing keys.
 */
data class CalculateWithdrawResponse(
    @SerializedName("admin_fee")
    var adminFee: String? = null,
    @SerializedName("admin_fee_amount")
    var adminFeeAmount: Double? = null,
    @SerializedName("minimum")
    var minimum: Double? = null,
    @SerializedName("message_tooltip")
    var messageTooltip: String? = null,
    @SerializedName("copytext")
    var copytext: String? = null
)
