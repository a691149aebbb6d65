/*
 * Holds one name/value pair parsed by Gson; either field may be null.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

data class CategoriesItem(

	@SerializedName("name")
	var name: String? = null,

	@SerializedName("value")
	var value: String? = null
)
