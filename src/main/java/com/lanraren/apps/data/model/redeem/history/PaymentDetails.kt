/*
 * Gson-bound payment breakdown of a redeem history entry; each JSON key maps to a nullable amount
 * or text.
 */
package com.lanraren.apps.data.model.redeem.history

import com.google.gson.annotations.SerializedName

/**
 * All defaults give a no-argument constructor, so absent keys stay null.
 */
data class PaymentDetails(
	@field:SerializedName("shipping_fee")
	var shippingFee: Int? = null,
	@field:SerializedName("admin_fee_text")
	var adminFeeText: String? = null,
	@field:SerializedName("total")
	var total: Int? = null,
	@field:SerializedName("admin_fee")
	var adminFee: Int? = null,
	@field:SerializedName("tax")
	var tax: Int? = null,
	@field:SerializedName("insufficient_fee")
	var insufficientFee: Int? = null,
	@field:SerializedName("minting_fee")
	var mintingFee: Int? = null,
)
