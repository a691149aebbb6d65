package com.lanraren.apps.data.model.shipping_provider

import com.google.gson.annotations.SerializedName

/**
 * The shipping options for an address, or a static link (HTML) when none can be offered there.
 */
data class ShippingProviderResponse(

	@field:SerializedName("static_link")
	var staticLink: String? = null,

	@field:SerializedName("shipment")
	var shipment: List<ShipmentItem?>? = null
)
