/*
 * Holds a calculation result that Gson fills from snake_case JSON keys. Every field is nullable
 * and defaults to null, so any key missing from the payload stays null.
 */
package com.lanraren.apps.data.model.calculate

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor. The
 * rates are typed Int, while their rupiah counterparts are Double.
 */
data class BuyWithDonation (
    @SerializedName("selling_rate") var sellingRate: Int?= null,
    @SerializedName("buying_rate_rupiah") var buyingRateRupiah: Double?= null,
    @SerializedName("total") var total: Int?= null,
    @SerializedName("buying_rate") var buyingRate: Int?= null,
    @SerializedName("currency_value") var currencyValue: Int?= null,
    @SerializedName("unit_value") var unitValue: Double?= null,
    @SerializedName("booking_fee") var bookingFee: Int?= null,
    @SerializedName("tax") var tax: Int?= null,
    @SerializedName("type") var type: String ?= null,
    @SerializedName("selling_rate_rupiah") var sellingRateRupiah: Double?= null

)
