/*
 * Callbacks that VerifyPresenter drives: OTP loading toggles, a message display for each request
 * type, PIN-change and verification-complete signals, and delivery of the OTP configuration.
 */
package com.lanraren.apps.ui.activity_verify;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.verify.OTPConfigResponse;

public interface VerifyView extends MvpView {


    void showErrorMessage(String message);
    void hideOtpLoading();

    void showPinMessage(String message);

    void onPinChanged(String message);

    void onVerificationComplete();

    void showTermsMessage(String s);

    void showOtpLoading();


    void showOtpSentMessage(String message);

    void showOtpConfigs(OTPConfigResponse otpConfigResponse);
}
