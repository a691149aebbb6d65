/*
 * Holds the result of a redeem calculation as Gson reads it from JSON, each field bound to its
 * snake_case key by @SerializedName; fees and tax are whole Int values, while totals and remaining
 * balances are Double.
 */
package com.lanraren.apps.data.model.redeem.calculate_response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a key absent from the JSON leaves its field null
 * and callers must check each value before use.
 */
data class CalculateResponse(
    @SerializedName("shipping_fee")
    var shippingFee: Int? = null,
    @SerializedName("total")
    var total: Double? = null,
    @SerializedName("total_unit")
    var totalUnit: Double? = null,
    @SerializedName("remain_gold")
    var remainGold: Double? = null,
    @SerializedName("remain_currency")
    var remainCurrency: Double? = null,
    @SerializedName("admin_fee")
    var adminFee: Int? = null,
    @SerializedName("insufficiency")
    var insufficiency: Boolean? = null,
    @SerializedName("insufficient_details")
    var insufficientDetails: InsufficientDetails? = null,
    @SerializedName("insufficient_message")
    var insufficientMessage: String? = null,
    @SerializedName("tax")
    var tax: Int? = null,
    @SerializedName("source")
    var source: List<SourceItemResponse>? = null,
    @SerializedName("minting_fee")
    var mintingFee: Int? = null
)
