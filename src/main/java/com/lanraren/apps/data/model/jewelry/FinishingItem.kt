/*
 * Name/value pair parsed by Gson from JSON; either may be null.
 */
package com.lanraren.apps.data.model.jewelry

import com.google.gson.annotations.SerializedName

data class FinishingItem(

	@SerializedName("name")
	var name: String? = null,

	@SerializedName("value")
	var value: String? = null
)
