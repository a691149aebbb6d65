package com.lanraren.apps.data.model.bank.account

import com.google.gson.annotations.SerializedName

/**
 * State of a linked debit account: code 0 pending, 1 active, 2 refused; status is its label.
 */
data class AccountStatus(
    @SerializedName("code")
    var code: Int? = null,
    @SerializedName("status")
    var status: String? = null
)
