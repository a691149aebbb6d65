/*
 * Holds one product line as read by Gson from JSON, combining product, brand, price, discount and
 * quantity fields with an invoice number, each taken from the snake_case key in its annotation.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so absent keys stay null, and total is stored as sent rather
 * than computed here from price and qty.
 */
data class ProductItems(

	@field:SerializedName("product_image")
	var productImage: String? = null,

	@field:SerializedName("discount")
	var discount: Int? = null,

	@field:SerializedName("brand_name")
	var brandName: String? = null,

	@field:SerializedName("note")
	var note: String? = null,

	@field:SerializedName("detail_id")
	var detailId: Int? = null,

	@field:SerializedName("hashed_id")
	var hashedId: String? = null,

	@field:SerializedName("product_name")
	var productName: String? = null,

	@field:SerializedName("brand_id")
	var brandId: Int? = null,

	@field:SerializedName("total")
	var total: Int? = null,

	@field:SerializedName("price")
	var price: Int? = null,

	@field:SerializedName("product_id")
	var productId: Int? = null,

	@field:SerializedName("qty")
	var qty: Int? = null,

	@field:SerializedName("product_description")
	var productDescription: String? = null,

	@field:SerializedName("invoice_number")
	var invoiceNumber: String? = null
)
