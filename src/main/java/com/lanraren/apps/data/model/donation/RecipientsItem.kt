package com.lanraren.apps.data.model.donation

import com.google.gson.annotations.SerializedName

/**
 * One recipient of a gift card or donation, as its history shows it.
 */
data class RecipientsItem(

	@field:SerializedName("destination")
	var destination: String? = null,

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("phone")
	var phone: String? = null,

	@field:SerializedName("image")
	var image: String? = null,

	@field:SerializedName("category")
	var category: Category? = null
)
