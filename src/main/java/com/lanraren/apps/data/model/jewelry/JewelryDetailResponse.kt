/*
 * Holds one jewelry item's detail as Gson parses it from JSON, with nested product detail, size
 * and finishing lists plus promotion and category objects.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

/**
 * Each property reads the JSON key in its SerializedName, so Kotlin names can differ, as sKU reads
 * "SKU". Every property is nullable and defaults to null, so a missing key stays null.
 */
data class JewelryDetailResponse(

	@field:SerializedName("short_description")
	var shortDescription: String? = null,

	@field:SerializedName("price")
	var price: Int? = null,

	@field:SerializedName("product_detail")
	var productDetail: List<ProductDetailItem>? = null,

	@field:SerializedName("size")
	var size: List<Name>? = null,

	@field:SerializedName("finishing")
	var finishing: List<Name>? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("promotion")
	var promotion: Promotion? = null,

	@field:SerializedName("brand_name")
	var brandName: String? = null,

	@field:SerializedName("guide")
	var guide: String? = null,

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("SKU")
	var sKU: String? = null,

	@field:SerializedName("thumbnail_url")
	var thumbnailUrl: String? = null,

	@field:SerializedName("hashed_id")
	var hashedId: String? = null,

	@field:SerializedName("category")
	var category: Category? = null,

	@field:SerializedName("is_in_wishlist")
	var isInWishlist: Boolean? = null
)
