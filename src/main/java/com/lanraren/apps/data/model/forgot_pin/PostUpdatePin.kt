package com.lanraren.apps.data.model.forgot_pin

import com.google.gson.annotations.SerializedName

/**
 * The new PIN, with the reset method and the value that proved the user through it.
 */
data class PostUpdatePin(

	@field:SerializedName("type")
	var type: String?,

	@field:SerializedName("pin")
	var pin: String?,

	@field:SerializedName("validation_value")
	var validationValue: String?
)
