package com.lanraren.apps.data.model.bank.account

import com.google.gson.annotations.SerializedName

/**
 * The user's linked debit account (BNI SmartPay): menuStatus tells whether the menu shows, phone
 * is null while no account is linked.
 */
data class DebitAccountResponse(
    @SerializedName("menu_status")
    var menuStatus: Boolean? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("debit_number")
    var debitNumber: String? = null,
    @SerializedName("account_status")
    var accountStatus: AccountStatus? = null
)
