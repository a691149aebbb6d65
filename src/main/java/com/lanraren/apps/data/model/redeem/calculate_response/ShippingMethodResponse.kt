/*
 * Gson fills one shipping method from the JSON by its snake_case keys; shipping_fee here is a
 * single Int, unlike the idr and gold_amount pair in ShippingFee.
 */
package com.lanraren.apps.data.model.redeem.calculate_response

import com.google.gson.annotations.SerializedName

/**
 * A missing status key leaves status null, not false.
 */
data class ShippingMethodResponse(

	@field:SerializedName("shipping_fee")
	var shippingFee: Int? = null,

	@field:SerializedName("code")
	var code: String? = null,

	@field:SerializedName("notes")
	var notes: String? = null,

	@field:SerializedName("shipping_logo")
	var shippingLogo: String? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("static_link")
	var staticLink: String? = null,

	@field:SerializedName("status")
	var status: Boolean? = null
)
