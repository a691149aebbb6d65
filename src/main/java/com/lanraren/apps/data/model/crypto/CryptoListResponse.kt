/*
 * Holds one decoded JSON entry for a crypto asset: its names, image, buying and selling rates,
 * fluctuation, held balance, balanceIdr and digit limits, plus a home_default flag.
 */
package com.lanraren.apps.data.model.crypto

import com.google.gson.annotations.SerializedName

/**
 * With a default on every parameter, Gson can build the object through the generated no-argument
 * constructor, so an absent balance key stays "0.0", an absent home_default stays false, and other
 * absent keys stay null.
 */
data class CryptoListResponse(
        @SerializedName("selling_rate")
        var sellingRate: Double? = null,

        @SerializedName("buying_rate")
        var buyingRate: Double? = null,

        @SerializedName("balance")
        var balance: String = "0.0",

        @SerializedName("percentage_fluctuation")
        var percentageFluctuation: Double? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("full_name")
        var fullName: String? = null,

        @SerializedName("short_name")
        var shortName: String? = null,

        @SerializedName("hashed_id")
        var hashedId: String? = null,

        @SerializedName("image_url")
        var imageUrl: String? = null,

        @SerializedName("min_date_price")
        var minDatePrice: String? = null,

        @SerializedName("balance_idr")
        var balanceIdr: Double? = null,

        @SerializedName("maximum_decimal")
        var maximumDecimal: Int? = null,

        @SerializedName("maximum_digit")
        var maximumDigit: Int? = null,

        @SerializedName("home_default")
        var homeDefault: Boolean = false
)
