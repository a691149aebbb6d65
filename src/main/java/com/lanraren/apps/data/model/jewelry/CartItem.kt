/*
 * Holds one shopping-cart entry as deserialized by Gson, mapping each snake_case JSON key named in
 * the annotations onto a mutable property, with nested images, promotion and category objects,
 * plus two unannotated fields for selection state and notes.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for absent keys: qty and stock become 0, isChecked true, notes empty. isChecked and
 * notes lack annotations, so Gson matches them by field name.
 */
data class CartItem(

	@SerializedName("short_description")
	var shortDescription: String? = null,

	@SerializedName("user_note")
	var userNote: String? = null,

	@SerializedName("images")
	var images: List<ImagesItem>? = null,

	@SerializedName("finishing_id")
	var finishingId: String? = null,

	@SerializedName("brand_name")
	var brandName: String? = null,

	@SerializedName("total_price")
	var totalPrice: Int? = null,

	@SerializedName("description")
	var description: String? = null,

	@SerializedName("weight")
	var weight: String? = null,

	@SerializedName("hashed_id")
	var hashedId: String? = null,

	@SerializedName("detail_id")
	var detailId: String? = null,

	@SerializedName("purity_label")
	var purityLabel: String? = null,

	@SerializedName("is_in_wishlist")
	var isInWishlist: Boolean? = null,

	@SerializedName("finishing")
	var finishing: String? = null,

	@SerializedName("cart_id")
	var cartId: String? = null,

	@SerializedName("size")
	var size: String? = null,

	@SerializedName("variation_id")
	var variationId: Any? = null,

	@SerializedName("price")
	var price: Int? = null,

	@SerializedName("qty")
	var qty: Int = 0,

	@SerializedName("name")
	var name: String? = null,

	@SerializedName("promotion")
	var promotion: Promotion? = null,

	@SerializedName("SKU")
	var sKU: String? = null,

	@SerializedName("category")
	var category: Category? = null,

	@SerializedName("stock")
	var stock: Int = 0


	,var isChecked:Boolean? = true
	,var notes: String = ""

)
