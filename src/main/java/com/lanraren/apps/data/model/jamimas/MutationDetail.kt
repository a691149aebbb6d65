/*
 * Holds the payment details of one mutation, read from JSON by Gson through the serialized names.
 * Every field is a nullable string that defaults to null, so any key missing from the response
 * stays null.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

/**
 * Amounts, unit values and the payment date are kept as raw strings, and this class does no
 * numeric or date parsing.
 */
data class MutationDetail (
    @SerializedName("penalty_amount")
    var penaltyAmount: String? = null,

    @SerializedName("admin_fee")
    var adminFee: String? = null,

    @SerializedName("pawn_currency_value")
    var pawnCurrencyValue: String? = null,

    @SerializedName("invoice_number")
    var invoiceNumber: String? = null,

    @SerializedName("payment_date")
    var paymentDate: String? = null,

    @SerializedName("payment_method")
    var paymentMethod: String? = null,

    @SerializedName("pawn_unit_value")
    var pawnUnitValue: String? = null,

    @SerializedName("bank_account")
    var bankAccount: String? = null,

    @SerializedName("penalty_text")
    var penaltyText: String? = null

    )
