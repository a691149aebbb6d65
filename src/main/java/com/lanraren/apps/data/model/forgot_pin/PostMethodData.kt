package com.lanraren.apps.data.model.forgot_pin

import com.google.gson.annotations.SerializedName

/**
 * The reset method chosen and the email or phone number the code goes to.
 */
data class PostMethodData(

	@field:SerializedName("type")
	var type: String?,

	@field:SerializedName("value")
	var value: String?
)
