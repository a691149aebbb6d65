/*
 * Holds one gold staking history entry as decoded by Gson, with each property bound to its JSON
 * key through @SerializedName. Fee, amount and total values arrive as strings, while tax and
 * status code are integers.
 */
package com.lanraren.apps.data.model.gold_staking

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor; any key
 * missing from the JSON leaves its property null, and callers must check before use.
 */
data class GoldStakingHistoryDetailResponse(
    @SerializedName("admin_fee")
    var adminFee: String? = null,
    @SerializedName("booking_fee")
    var bookingFee: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("tax")
    var tax: Int? = null,
    @SerializedName("hashed_id")
    var hashedId: String? = null,
    @SerializedName("gold_amount")
    var goldAmount: String? = null,
    @SerializedName("total")
    var total: String? = null,
    @SerializedName("saving_fee")
    var savingFee: String? = null,
    @SerializedName("currency_value")
    var currencyValue: String? = null,
    @SerializedName("staking_id")
    var stakingId: String? = null,
    @SerializedName("invoice_number")
    var invoiceNumber: String? = null,
    @SerializedName("payment_method")
    var paymentMethod: String? = null,
    @SerializedName("payment_code")
    var paymentCode: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("redirect_link")
    var redirectLink: String? = null,
    @SerializedName("status_code")
    var statusCode: Int? = null
)
