/*
 * Holds the JSON reply that Gson maps into Kotlin, tying each property to the snake_case key in
 * its SerializedName annotation; amounts and fees are whole numbers, while rates and gold amount
 * are decimals.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so a key missing from the JSON leaves its
 * value null and callers must check it; the data class derives equals, hashCode, copy and toString
 * from all fourteen fields.
 */
data class BuyGoldKartanuResponse (
    @SerializedName("card_fee")
    var cardFee: Int? = null,

    @SerializedName("selling_rate")
    var sellingRate: Double? = null,

    @SerializedName("buying_rate_rupiah")
    var buyingRateRupiah: Double? = null,

    @SerializedName("amount")
    var amount: Int? = null,

    @SerializedName("admin_fee")
    var adminFee: Int? = null,

    @SerializedName("buying_rate")
    var buyingRate: Double? = null,

    @SerializedName("total")
    var total: Int? = null,

    @SerializedName("booking_fee")
    var bookingFee: Int? = null,

    @SerializedName("tax")
    var tax: Int? = null,

    @SerializedName("buy_price")
    var buyPrice: Int? = null,

    @SerializedName("gold_amount")
    var goldAmount: Double? = null,

    @SerializedName("selling_rate_rupiah")
    var sellingRateRupiah: Double? = null,

    @SerializedName("message")
    var message: String?   = null,

    @SerializedName("redirect_link")
    var redirectLink: String?  = null

)
