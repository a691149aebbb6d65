/*
 * Gson model holding a staking transaction's amounts as nullable Doubles, so a missing key yields
 * null rather than zero.
 */
package com.lanraren.apps.data.model.gold_staking

import com.google.gson.annotations.SerializedName

/**
 * Fields are plain holders: total is read from JSON, not derived here from adminFee, bookingFee or
 * tax.
 */
data class TransactionDetail(

	@field:SerializedName("total")
	var total: Double? = null,

	@field:SerializedName("admin_fee")
	var adminFee: Double? = null,

	@field:SerializedName("unit_value")
	var unitValue: Double? = null,

	@field:SerializedName("currency_value")
	var currencyValue: Double? = null,

	@field:SerializedName("booking_fee")
	var bookingFee: Double? = null,

	@field:SerializedName("tax")
	var tax: Double? = null
)
