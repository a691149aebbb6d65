/*
 * Holds one transaction result that Gson fills from a JSON body, with each @SerializedName giving
 * the snake_case key for its property. Any key missing from the body leaves its property null.
 */
package com.lanraren.apps.data.model

import com.google.gson.annotations.SerializedName

/**
 * Amount fields use different types: amount and booking_fee are Int, gold_direct_amount and
 * bank_fee are Double, and tax, selling_rate and buying_rate are String, so callers must parse
 * those strings before doing arithmetic. Every parameter has a default, which gives the class a
 * no-argument constructor.
 */
data class BuyGoldKartanuSuccessResponse(
	@SerializedName("redirect_link") var redirectLink: String? = null,
	@SerializedName("amount") var amount: Int? = null,
	@SerializedName("gold_direct_amount") var goldDirectAmount: Double? = null,
	@SerializedName("datetime_expired") var datetimeExpired: String? = null,
	@SerializedName("booking_fee") var bookingFee: Int? = null,
	@SerializedName("created_at") var createdAt: String? = null,
	@SerializedName("trans_id") var transId: String? = null,
	@SerializedName("tax") var tax: String? = null,
	@SerializedName("type") var type: String? = null,
	@SerializedName("selling_rate") var sellingRate: String? = null,
	@SerializedName("buying_rate") var buyingRate: String? = null,
	@SerializedName("payment_photo") var paymentPhoto: String? = null,
	@SerializedName("bank_fee") var bankFee: Double? = null,
	@SerializedName("name") var name: String? = null,
	@SerializedName("payment_name") var paymentName: String? = null,
	@SerializedName("status_text") var statusText: String? = null,
	@SerializedName("status") var status: String? = null
)
