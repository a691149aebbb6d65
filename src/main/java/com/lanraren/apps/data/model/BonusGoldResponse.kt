/*
 * Carries rate, fee, tax and total values that Gson fills from the JSON keys named in the
 * annotations.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor, so adminFee keeps
 * 0 when its key is absent, though an explicit JSON null still sets it null; originUnitValue has
 * no annotation, so Gson matches it by field name.
 */
data class BonusGoldResponse(
        @SerializedName("selling_rate")
        var sellingRate: Double? = null,
        @SerializedName("buying_rate_rupiah")
        var buyingRateRupiah: String? = null,
        @SerializedName("minimumBuy")
        var minimumBuy : Double? = null,
        @SerializedName("buying_rate")
        var buyingRate : Double? = null,
        @SerializedName("total")
        var total: Int? = null,
        @SerializedName("price")
        var price: Int? = null,
        @SerializedName("unit_value")
        var unitValue: Double? = null,
        @SerializedName("booking_fee")
        var bookingFee: Int? = null,
        @SerializedName("admin_fee")
        var adminFee: Int? = 0,
        @SerializedName("tax")
        var tax: Int? = null,
        @SerializedName("selling_rate_rupiah")
        var sellingRateRupiah: String? = null,
        var originUnitValue: Double = 0.0
)
