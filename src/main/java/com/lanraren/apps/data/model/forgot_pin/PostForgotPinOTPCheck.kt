package com.lanraren.apps.data.model.forgot_pin

import com.google.gson.annotations.SerializedName

/**
 * The code the user received and the reset method it was sent by.
 */
data class PostForgotPinOTPCheck(

	@field:SerializedName("otp")
	var otp: String?,

	@field:SerializedName("type")
	var type: String?
)
