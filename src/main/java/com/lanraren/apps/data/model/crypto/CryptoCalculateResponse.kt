/*
 * Holds the JSON result of a crypto price calculation, mapped by Gson through @SerializedName,
 * with every property nullable and defaulting to null.
 */
package com.lanraren.apps.data.model.crypto

import com.google.gson.annotations.SerializedName

/**
 * Prices and totals arrive as Double, while service_fee_amount, unit_value and total_amount stay
 * text. errorMessage and cryptoBuyMessage carry message text from the reply.
 */
data class CryptoCalculateResponse(
        @SerializedName("currency_value")
        var currencyValue: Double? = null,
        @SerializedName("service_fee")
        var serviceFee: Double? = null,
        @SerializedName("service_fee_amount")
        var serviceFeeAmount: String? = null,
        @SerializedName("crypto_price")
        var cryptoPrice: Double? = null,
        @SerializedName("total")
        var total: Double? = null,
        @SerializedName("unit_value")
        var unitValue: String? = null,
        @SerializedName("error_message")
        var errorMessage: String? = null,
        @SerializedName("crypto_buy_message")
        var cryptoBuyMessage: String? = null,
        @SerializedName("total_amount")
        var total_amount: String? = null,
        @SerializedName("minimum")
        var minimum: Int? = null
)
