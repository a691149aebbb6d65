/*
 * Wraps one nullable name read by Gson from the name key.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

data class Name(

	@field:SerializedName("name")
	var name: String? = null
)
