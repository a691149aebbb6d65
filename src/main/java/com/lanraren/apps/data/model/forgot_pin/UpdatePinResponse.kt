/*
 * Gson maps the title and description keys of a JSON object onto these nullable fields.
 */
package com.lanraren.apps.data.model.forgot_pin

import com.google.gson.annotations.SerializedName

data class UpdatePinResponse(

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("title")
	var title: String? = null
)
