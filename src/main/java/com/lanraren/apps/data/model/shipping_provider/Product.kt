package com.lanraren.apps.data.model.shipping_provider

import com.google.gson.annotations.SerializedName

/**
 * One product of a shipping request: the cart entry or product it names and how many items ship.
 */
data class Product(

	@field:SerializedName("cart_id")
	var cartId: String? = null,

	@field:SerializedName("order_item")
	var orderItem: Int = 0
)
