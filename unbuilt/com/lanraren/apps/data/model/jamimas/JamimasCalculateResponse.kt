package com.lanraren.apps.data.model.jamimas

import e.d.c.y.c_2

/**
 * All fields default to null, so each may be absent. Period, installment day and interest percent
 * are Strings, not numbers, so they need parsing before any arithmetic.
 */
data class JamimasCalculateResponse(
    @c_2("monthly_interest")
    var monthlyInterest: Int? = null,
    @c_2("total_installment")
    var totalInstallment: Int? = null,
    @c_2("period")
    var period: String? = null,
    @c_2("total_interest")
    var totalInterest: Int? = null,
    @c_2("admin_fee")
    var adminFee: Int? = null,
    @c_2("monthly_installment")
    var monthlyInstallment: Int? = null,
    @c_2("monthly_installment_day")
    var monthlyInstallmentDay: String? = null,
    @c_2("bank_message")
    var bankMessage: String? = null,
    @c_2("received_amount")
    var receivedAmount: Int? = null,
    @c_2("unit_value")
    var unitValue: Double? = null,
    @c_2("currency_value")
    var currencyValue: Int? = null,
    @c_2("percent_interest")
    var percentInterest: String? = null
)
