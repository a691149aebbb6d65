/*
 * Gson parses a percentage calculation reply here, with the unit and gold values as Double and the
 * currency value as Int.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

data class JamimasCalculatePercentageResponse (
    @SerializedName("unit_value")
    var unitValue: Double? = null,

    @SerializedName("currency_value")
    var currencyValue: Int? = null,

    @SerializedName("gold_balance")
    var goldBalance: Double? = null
)
