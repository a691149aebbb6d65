/*
 * Holds one promotion's details as parsed by Gson, with each field nullable and defaulting to
 * null.
 */
package com.lanraren.apps.data.model.calculate

import com.google.gson.annotations.SerializedName

data class BuyWithPromotion(
    @SerializedName("id") var id: String?= null,
    @SerializedName("type") var promotionType: String?= null,
    @SerializedName("message") var message: String?= null,
    @SerializedName("gold") var gold: Double?= null,
    @SerializedName("status") var status: Boolean?= null,
    @SerializedName("amount_display") var amountDisplay: String?= null,
    @SerializedName("amount") var amount: Int?= null,
    @SerializedName("name") var name: String?= null,
    @SerializedName("max_amount") var maxAmount: String?= null
)
