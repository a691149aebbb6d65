/*
 * Holds one product variant's detail, filled by Gson from the snake_case JSON keys named in its
 * annotations, with nested images parsed into ProductImagesItem objects.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

/**
 * Properties default to null, so keys missing from the JSON stay null, and variationId is typed
 * Any, so Gson keeps whatever JSON type arrives, such as a Double for a number.
 */
data class ProductDetailItem(

	@field:SerializedName("finishing")
	var finishing: String? = null,

	@field:SerializedName("product_description")
	var productDescription: String? = null,

	@field:SerializedName("product_images")
	var productImages: List<ProductImagesItem>? = null,

	@field:SerializedName("file_path")
	var filePath: String? = null,

	@field:SerializedName("finishing_id")
	var finishingId: String? = null,

	@field:SerializedName("size")
	var size: String? = null,

	@field:SerializedName("variation_id")
	var variationId: Any? = null,

	@field:SerializedName("price")
	var price: Int? = null,

	@field:SerializedName("weight")
	var weight: String? = null,

	@field:SerializedName("purity_label")
	var purityLabel: String? = null,

	@field:SerializedName("stock")
	var stock: Int? = null,

	@field:SerializedName("stock_message")
	var stockMessage: String? = null,

	@field:SerializedName("hashed_id")
	var hashedId: String? = null
)
