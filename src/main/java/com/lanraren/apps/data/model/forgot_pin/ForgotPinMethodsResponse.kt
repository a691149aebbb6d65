package com.lanraren.apps.data.model.forgot_pin

import com.google.gson.annotations.SerializedName

/**
 * The ways a forgotten PIN can be reset (email, phone, security question), or an error to show
 * when none is open to the user.
 */
data class ForgotPinMethodsResponse(

	@field:SerializedName("method")
	var method: List<MethodItem>? = null,

	@field:SerializedName("error_title")
	var errorTitle: String? = null,

	@field:SerializedName("error_description")
	var errorDescription: String? = null
)
