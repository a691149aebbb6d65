/*
 * Gson model for one bank list entry: its name and two codes, each left null when the key is
 * absent.
 */
package com.lanraren.apps.data.model.bank

import com.google.gson.annotations.SerializedName

data class BankListResponse(
    @SerializedName("interbank_code")
    var interbankCode: String? = null,
    @SerializedName("kliringrtgs_code")
    var kliringrtgsCode: String? = null,
    @SerializedName("bank_name")
    var bankName: String? = null
)
