/*
 * One payment method mapped from JSON by Gson; id and debit number are kept as strings, and a
 * missing key leaves its property null.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

data class UsersPaymentMethodItem(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("debit_number")
    var debitNumber: String? = null,

    @SerializedName("code")
    var code: String? = null,
)
