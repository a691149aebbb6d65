/*
 * Gson-mapped size option carrying only a nullable name string.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

data class SizeItem(

	@field:SerializedName("name")
	var name: String? = null
)
