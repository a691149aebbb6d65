package com.lanraren.apps.data.model.forgot_pin

import com.google.gson.annotations.SerializedName

/**
 * Answer to a reset step: the texts to show, and isMaxAttempt once no attempt is left.
 */
data class PostMethodDataResponse(

	@field:SerializedName("is_max_attempt")
	var isMaxAttempt: Boolean? = null,

	@field:SerializedName("title")
	var title: String? = null,

	@field:SerializedName("description")
	var description: String? = null
)
