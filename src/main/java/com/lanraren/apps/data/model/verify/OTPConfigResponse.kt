/*
 * Gson model holding the OTP resend throttle value, null when absent.
 */
package com.lanraren.apps.data.model.verify

import com.google.gson.annotations.SerializedName

data class OTPConfigResponse(
    @SerializedName("otp_resend_throttle")
    var otpResendThrottle: Int? = null
)
