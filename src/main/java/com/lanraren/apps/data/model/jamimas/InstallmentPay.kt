/*
 * Gson model for one installment entry in a bulk payment calculation, pairing an Int currency
 * value with a Double unit value.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

data class InstallmentPay(
        @SerializedName("currency_value")
        var currencyValue: Int? = null,

        @SerializedName("unit_value")
        var unitValue: Double? = null,

        @SerializedName("title")
        var title: String? = null
)
