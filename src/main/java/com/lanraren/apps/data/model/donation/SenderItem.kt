package com.lanraren.apps.data.model.donation

import com.google.gson.annotations.SerializedName

/**
 * The sender of a gift card or donation, as its history shows it.
 */
data class SenderItem(

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("image")
	var image: String? = null,

	@field:SerializedName("category")
	var category: Category? = null
)
