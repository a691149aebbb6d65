/*
 * Gson maps each JSON key named in a SerializedName annotation onto a mutable property of one
 * detail record, holding its dates, status, reason, bank account and values.
 */
package com.lanraren.apps.data.model.jamimas

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a key missing from the JSON leaves that
 * property null; total and the currency value are Int, the unit value is Double, and dates and
 * installmentCount stay raw strings.
 */
data class Detail(

        @SerializedName("installment_count")
        var installmentCount: String? = null,

        @SerializedName("period")
        var period: String? = null,

        @SerializedName("total")
        var total: Int? = null,

        @SerializedName("pawn_currency_value")
        var pawnCurrencyValue: Int? = null,

        @SerializedName("next_period_date")
        var nextPeriodDate: String? = null,

        @SerializedName("start_date")
        var startDate: String? = null,

        @SerializedName("end_date")
        var endDate: String? = null,

        @SerializedName("status")
        var status: String? = null,

        @SerializedName("pawn_unit_value")
        var pawnUnitValue: Double? = null,
        @SerializedName("bank_account")
        var bankAccount: String? = null,

        @SerializedName("reason")
        var reason: String? = null
)
