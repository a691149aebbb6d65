package com.lanraren.apps.data.model.dinar.history

import com.google.gson.annotations.SerializedName

/**
 * One ordered dinar product of an order's history.
 */
data class ItemsItem(

	@field:SerializedName("product_name")
	var productName: String? = null,

	@field:SerializedName("qty")
	var qty: Int? = null,

	@field:SerializedName("image_url")
	var imageUrl: String? = null
)
