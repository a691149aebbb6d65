/*
 * Gson maps one gift card category summary into this: its thumbnail, title, description and hashed
 * id, each nullable when the key is missing.
 */
package com.lanraren.apps.data.model.giftcard.category

import com.google.gson.annotations.SerializedName

data class GiftcardCategoryResponse(

	@field:SerializedName("thumbnail")
	var thumbnail: String? = null,

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("hashed_id")
	var hashedId: String? = null,

	@field:SerializedName("title")
	var title: String? = null
)
