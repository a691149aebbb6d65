/*
 * Holds one Gson-parsed shipping history entry: a title, a description and a date string.
 */
package com.lanraren.apps.data.model.minting

import com.google.gson.annotations.SerializedName

data class ShippingHistoresItem(

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("date")
	var date: String? = null,

	@field:SerializedName("title")
	var title: String? = null
)
