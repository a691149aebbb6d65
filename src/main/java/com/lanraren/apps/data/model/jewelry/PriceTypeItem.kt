/*
 * Pairs a name with a value, both kept as strings and null when absent from the JSON.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

data class PriceTypeItem(

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("value")
	var value: String? = null
)
