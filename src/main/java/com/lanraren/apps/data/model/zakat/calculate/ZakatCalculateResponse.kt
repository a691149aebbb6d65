/*
 * Gson reads the calculation result into these nullable fields, keyed by each SerializedName, with
 * the nested "type" object parsed as Type and its "fields" array as FieldsItem entries. Any key
 * missing from the JSON leaves its field null, so each value needs a null check before use.
 */
package com.lanraren.apps.data.model.zakat.calculate

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys "currency_value" and "unit_value" land in the properties currencyvalue and
 * unitvalue.
 */
data class ZakatCalculateResponse(

	@field:SerializedName("selling_rate")
	var sellingRate: Double? = null,

	@field:SerializedName("total")
	var total: Int? = null,

	@field:SerializedName("buying_rate")
	var buyingRate: Double? = null,

	@field:SerializedName("insufficiency")
	var insufficiency: Boolean? = null,

	@field:SerializedName("insufficient_gold")
	var insufficientGold: Double? = null,

	@field:SerializedName("insufficient_currency")
	var insufficientCurrency: Double? = null,

	@field:SerializedName("currency_value")
	var currencyvalue: Int? = null,

	@field:SerializedName("unit_value")
	var unitvalue: Double? = null,

	@field:SerializedName("admin_fee")
	var adminFee: Int? = null,

	@field:SerializedName("tax")
	var tax: Int? = null,

	@field:SerializedName("booking_fee")
	var bookingFee: Int? = null,

	@field:SerializedName("type")
	var type: Type? = null
)
