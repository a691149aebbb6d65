package com.lanraren.apps.data.model.minting

import com.google.gson.annotations.SerializedName

/**
 * One source (maker) of a redeemable gold product: its price, stock and the quantity put in the
 * cart. isSelected is set by the app, not sent by the server.
 */
data class SourceItemResponse(

	@field:SerializedName("sku")
	var sku: String? = null,

	@field:SerializedName("image")
	var image: String? = null,

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("price")
	var price: String? = null,

	@field:SerializedName("promotion_price")
	var promotionPrice: String? = null,

	@field:SerializedName("is_promo")
	var isPromo: Boolean? = null,

	@field:SerializedName("stock")
	var stock: Int? = null,

	@field:SerializedName("quantity")
	var quantity: Int? = null,

	var isSelected: Boolean? = null
)
