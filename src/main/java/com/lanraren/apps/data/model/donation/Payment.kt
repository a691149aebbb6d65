package com.lanraren.apps.data.model.donation

import com.google.gson.annotations.SerializedName

/**
 * How a gift card or donation was paid: the method's name and the link of its invoice.
 */
data class Payment(

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("link")
	var link: String? = null
)
