/*
 * Holds one decoded JSON payload for a crypto greeting: a symbol's buying and selling rates,
 * percentage fluctuation, display copy text, a link and date and hour strings.
 */
package com.lanraren.apps.data.model.crypto

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaulted, so Kotlin emits a no-argument constructor and Gson
 * leaves a property null when its snake_case key is absent.
 */
data class CryptoGreetingResponse(
        @SerializedName("date")
        var date: String? = null,

        @SerializedName("symbol")
        var symbol: String? = null,

        @SerializedName("selling_rate")
        var sellingRate: Double? = null,

        @SerializedName("buying_rate")
        var buyingRate: Double? = null,

        @SerializedName("snk_url")
        var snkUrl: String? = null,

        @SerializedName("hour")
        var hour: String? = null,

        @SerializedName("copytext")
        var copytext: String? = null,

        @SerializedName("percentage_fluctuation")
        var percentageFluctuation: Double? = null,

        @SerializedName("product_id")
        var productId: String? = null
)
