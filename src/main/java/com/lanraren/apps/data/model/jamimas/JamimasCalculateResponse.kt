/*
 * Gson parses a calculation reply into these twelve nullable properties, each bound to its
 * snake_case JSON key by @SerializedName.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call, and
 * absent keys stay null. Period, installment day and percent interest arrive as Strings and need
 * parsing before any arithmetic.
 */
data class JamimasCalculateResponse(
    @SerializedName("monthly_interest")
    var monthlyInterest: Int? = null,
    @SerializedName("total_installment")
    var totalInstallment: Int? = null,
    @SerializedName("period")
    var period: String? = null,
    @SerializedName("total_interest")
    var totalInterest: Int? = null,
    @SerializedName("admin_fee")
    var adminFee: Int? = null,
    @SerializedName("monthly_installment")
    var monthlyInstallment: Int? = null,
    @SerializedName("monthly_installment_day")
    var monthlyInstallmentDay: String? = null,
    @SerializedName("bank_message")
    var bankMessage: String? = null,
    @SerializedName("received_amount")
    var receivedAmount: Int? = null,
    @SerializedName("unit_value")
    var unitValue: Double? = null,
    @SerializedName("currency_value")
    var currencyValue: Int? = null,
    @SerializedName("percent_interest")
    var percentInterest: String? = null
)
