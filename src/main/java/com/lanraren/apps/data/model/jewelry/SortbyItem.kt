/*
 * Gson-mapped sort option pairing a name with a string value, both nullable.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

data class SortbyItem(

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("value")
	var value: String? = null
)
