package com.lanraren.apps.data.model.bank.check_account

import com.google.gson.annotations.SerializedName

/**
 * Result of checking a bank account number: the owner's name, or a message when it can't be found.
 */
data class BankCheckResponse(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("message")
    var message: String? = null
)
