/*
 * Gson model for one bank account's details, with snake_case JSON keys mapped onto camelCase
 * properties.
 */
package com.lanraren.apps.data.model.bank

import com.google.gson.annotations.SerializedName

/**
 * hashedId has no SerializedName, so with Gson's default naming it reads the key hashedId as
 * written.
 */
data class BankAccountDetailResponse(
    var hashedId: String? = null,
    @SerializedName("account_number")
    var accountNumber: String? = null,
    @SerializedName("admin_fee")
    var adminFee: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("bank_name")
    var bankName: String? = null,
    @SerializedName("bank_id")
    var bankId: String? = null
)
