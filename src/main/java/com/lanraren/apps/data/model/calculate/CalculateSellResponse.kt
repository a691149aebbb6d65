/*
 * Holds the result of a sell calculation as Gson reads it from JSON, with each property tied to
 * its JSON key by @SerializedName and kept as a nullable, mutable var that callers must null-check
 * before use.
 */
package com.lanraren.apps.data.model.calculate

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON stays null, and the all-default
 * constructor gives Gson a no-argument one; donation is typed Any?, so Gson fills it with its own
 * generic map, list, string or number values.
 */
data class CalculateSellResponse(
    @SerializedName("buying_rate_rupiah")
    var buyingRateRupiah: Double? = null,
    @SerializedName("total_gold_balance")
    var totalGoldBalance: Double? = null,
    @SerializedName("with_voucher_balance")
    var withVoucherBalance: Boolean? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("currency_value")
    var currencyValue: Double? = null,
    @SerializedName("booking_fee")
    var bookingFee: Double? = null,
    @SerializedName("tax")
    var tax: Double? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("selling_rate_rupiah")
    var sellingRateRupiah: Double? = null,
    @SerializedName("selling_rate")
    var sellingRate: Double? = null,
    @SerializedName("total")
    var total: Double? = null,
    @SerializedName("buying_rate")
    var buyingRate: Double? = null,
    @SerializedName("voucher_gold_withdraw")
    var voucherGoldWithdraw: Double? = null,
    @SerializedName("exact_gold_withdraw")
    var exactGoldWithdraw: Double? = null,
    @SerializedName("drain_status")
    var drainStatus: Boolean? = null,
    @SerializedName("unit_value")
    var unitValue: Double? = null,
    @SerializedName("donation")
    var donation: Any? = null,
    @SerializedName("minimum")
    var minimum: Int? = null,
    @SerializedName("bank_message")
    var bankMessage: String? = null,
)
