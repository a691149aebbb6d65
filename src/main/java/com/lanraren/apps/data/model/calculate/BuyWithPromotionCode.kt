/*
 * Holds the promotion code details that arrive with a buy calculation, filled by Gson from
 * snake_case JSON keys through the SerializedName annotations.
 */
package com.lanraren.apps.data.model.calculate

import com.google.gson.annotations.SerializedName

/**
 * Each property is a nullable var defaulting to null, so a key missing from the JSON stays null.
 */
data class BuyWithPromotionCode(
    @SerializedName("code") var code: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("amount") var amount: Int? = null,
    @SerializedName("amount_display") var amountDisplay: String? = null,
    @SerializedName("gold") var gold: Double? = null,
    @SerializedName("type") var promotionCodeType: Int? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("max_amount") var maxAmount: String? = null,
    @SerializedName("status") var status: Boolean? = null
)
