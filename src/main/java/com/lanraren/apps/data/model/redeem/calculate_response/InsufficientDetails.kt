/*
 * Describes the shortfall that CalculateResponse carries in insufficientDetails, read by Gson from
 * JSON.
 */
package com.lanraren.apps.data.model.redeem.calculate_response

import com.google.gson.annotations.SerializedName

/**
 * Unit and currency values are Double, while both payment amounts are Long and so hold no
 * fractions.
 */
data class InsufficientDetails(
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("unit_value")
    var unitValue:Double? = null,
    @SerializedName("currency_value")
    var currencyValue:Double? = null,
    @SerializedName("payment_gold")
    var paymentGold: Long? = null,
    @SerializedName("payment_currency")
    var paymentCurrency: Long? = null
)
