package com.lanraren.apps.data.model.shipping_provider

import com.google.gson.annotations.SerializedName

/**
 * One shipping option: code is what a checkout sends back, status tells whether it can be picked.
 */
data class ShipmentItem(

	@field:SerializedName("code")
	var code: String? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("notes")
	var notes: String? = null,

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("status")
	var status: Boolean? = null,

	@field:SerializedName("shipping_logo")
	var shippingLogo: String? = null
)
