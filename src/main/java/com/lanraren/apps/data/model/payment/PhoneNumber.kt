/*
 * Gson-mapped phone_number object nested in a payment option; missing keys keep the defaults
 * shown.
 */
package com.lanraren.apps.data.model.payment

import com.google.gson.annotations.SerializedName

data class PhoneNumber(
    @SerializedName("placeholder")
    var placeholder: String = "",
    @SerializedName("message")
    var message: String = "",
    @SerializedName("status")
    var status: Boolean = false,
)
