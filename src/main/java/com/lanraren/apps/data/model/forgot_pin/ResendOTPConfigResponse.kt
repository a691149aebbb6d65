package com.lanraren.apps.data.model.forgot_pin

import com.google.gson.annotations.SerializedName

/**
 * Seconds to wait before a code can be sent again; null when the response omits it.
 */
data class ResendOTPConfigResponse(

	@field:SerializedName("otp_resend_throttle")
	var otpResendThrottle: Int? = null
)
