/*
 * Holds one wishlist product as Gson maps it from JSON, each property bound to its JSON key by
 * SerializedName. Every property is nullable and defaults to null, so a key missing from the
 * response leaves that property null instead of failing.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

data class JewelryWishlistResponse(

	@field:SerializedName("short_description")
	var shortDescription: String? = null,

	@field:SerializedName("sold")
	var sold: Int? = null,

	@field:SerializedName("stock_status")
	var stockStatus: String? = null,

	@field:SerializedName("brand_name")
	var brandName: String? = null,

	@field:SerializedName("product_detail")
	var productDetail: List<ProductDetailItem>? = null,

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("thumbnail_url")
	var thumbnailUrl: String? = null,

	@field:SerializedName("hashed_id")
	var hashedId: String? = null,

	@field:SerializedName("product_finishing")
	var productFinishing: String? = null,

	@field:SerializedName("product_size")
	var productSize: String? = null,

	@field:SerializedName("is_in_wishlist")
	var isInWishlist: Boolean? = null,

	@field:SerializedName("brand_id")
	var brandId: Int? = null,

	@field:SerializedName("finishing")
	var finishing: List<SizeItem>? = null,

	@field:SerializedName("size")
	var size: List<SizeItem>? = null,

	@field:SerializedName("price")
	var price: Int? = null,

	@field:SerializedName("product_id")
	var productId: Int? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("SKU")
	var sKU: String? = null,

	@field:SerializedName("category")
	var category: Category? = null
)
