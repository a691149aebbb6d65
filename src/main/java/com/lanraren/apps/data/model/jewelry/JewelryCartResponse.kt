/*
 * Groups one brand's cart items; Gson reads the list from the JSON key products, while isChecked,
 * shipping and shippingMessage go by field name, with isChecked defaulting to true.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName
import com.lanraren.apps.data.model.shipping_provider.ShipmentItem

data class JewelryCartResponse(
	@field:SerializedName("brand")
	var brand: String? = null,

	@field:SerializedName("brand_id")
	var brandId: String? = null,

	@field:SerializedName("products")
	var cartItem: List<CartItem>? = null,

	var isChecked: Boolean = true,
	var shipping: ShipmentItem? = null,
	var shippingMessage: String? = null
)
