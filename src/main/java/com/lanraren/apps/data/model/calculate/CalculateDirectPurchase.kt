package com.lanraren.apps.data.model.calculate

import com.google.gson.annotations.SerializedName

/**
 * The calculation of a direct (big order) gold purchase: grams, price, fees and the rates it used.
 */
data class CalculateDirectPurchase(
    @SerializedName("price") var price: Double? = null,
    @SerializedName("unit_value") var unitValue: Double? = null,
    @SerializedName("total") var total: Double? = null,
    @SerializedName("tax") var tax: Double = 0.0,
    @SerializedName("admin_fee") var adminFee: Double? = null,
    @SerializedName("booking_fee") var bookingFee: Double? = null,
    @SerializedName("buying_rate") var buyingRate: Double? = null,
    @SerializedName("selling_rate") var sellingRate: Double? = null,
    @SerializedName("buying_rate_rupiah") var buyingRateRupiah: Double? = null,
    @SerializedName("selling_rate_rupiah") var sellingRateRupiah: Double? = null
)
