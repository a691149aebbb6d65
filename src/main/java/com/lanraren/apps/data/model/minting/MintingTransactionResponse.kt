/*
 * Carries the fields of a Gson-parsed transaction reply as nullable strings plus an integer user
 * id, with the JSON snake_case keys mapped to camelCase properties.
 */
package com.lanraren.apps.data.model.minting

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON stays null.
 */
data class MintingTransactionResponse(

    @field:SerializedName("user_id")
    var userId: Int? = null,

    @field:SerializedName("method")
    var method: String? = null,

    @field:SerializedName("order_id")
    var orderId: String? = null,

    @field:SerializedName("invoice_number")
    var invoiceNumber: String? = null,

    @field:SerializedName("status")
    var status: String? = null,

    @field:SerializedName("hashed_id")
    var hashedId: String? = null,

    @field:SerializedName("payment_link")
    var paymentLink: String? = null,

    @field:SerializedName("redirect_link")
    var redirectLink: String? = null,

    @field:SerializedName("trans_id")
    var transId: String? = null
)
