package com.lanraren.apps.data.model.donation

import com.google.gson.annotations.SerializedName

/**
 * The category of a gift card or donation; its image stands for the entry in the history list.
 */
data class Category(

	@field:SerializedName("image")
	var image: String? = null
)
