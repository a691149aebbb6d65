/*
 * Callbacks the OTP presenter uses to hand results to its screen: the resend message with its
 * payload, the OTP check result, and the resend settings.
 */
package com.lanraren.apps.ui.activity_forgot_pin_otp;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.forgot_pin.PostMethodDataResponse;
import com.lanraren.apps.data.model.forgot_pin.ResendOTPConfigResponse;
import com.lanraren.apps.data.model.forgot_pin.ResendOTPResponse;

public interface ForgotPinOTPView extends MvpView {
    void showResendOtpResult(String message, ResendOTPResponse resendOTPResponse);

    void showVerifyResult(PostMethodDataResponse response);

    void showResendConfig(ResendOTPConfigResponse config);
}
