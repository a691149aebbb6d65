/*
 * Runs the OTP screen's three server calls against the injected API service: resend an OTP for a
 * type, fetch the resend settings, and check an entered OTP. Each call needs an attached view,
 * shows loading, hands the previous subscription to TaskUtils.cancelIfActive, then applies
 * RxSchedulers.ioToMain(). doFinally hides loading after success, error or disposal. Success
 * passes the response data to the matching view method, and every error goes to
 * ErrorMapper.reportError together with the view.
 */
package com.lanraren.apps.ui.activity_forgot_pin_otp;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.forgot_pin.PostForgotPinOTPCheck;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class ForgotPinOTPPresenter extends BasePresenter<ForgotPinOTPView> {
    /**
     * Holds only the latest subscription, shared by all three calls, so starting any call first
     * hands the pending one to TaskUtils.cancelIfActive before it is overwritten.
     */
    private Disposable disposable;

    public final void resendOtp(final String type) {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);
        disposable = (Disposable) dataManager.resendOtp(type).compose(RxSchedulers.ioToMain()).doFinally(() ->
            {
                getView().hideLoading();
            }).subscribe(apiResponse -> { getView().showResendOtpResult(apiResponse.getMeta().getMessage(), apiResponse.getData()); },
                throwable -> { ErrorMapper.reportError(getView(), throwable); });
    }

    public final void resendOtp() {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);
        disposable = (Disposable) dataManager.fetchResendOtpConfig().compose(RxSchedulers.ioToMain()).doFinally(() ->
            {
                getView().hideLoading();
            }).subscribe(apiResponse -> { getView().showResendConfig(apiResponse.getData()); },
                throwable -> { ErrorMapper.reportError(getView(), throwable); });
    }

    public final void verifyOTP(final PostForgotPinOTPCheck postForgotPinOTPCheck) {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);
        disposable = (Disposable) dataManager.checkForgotPinOtp(postForgotPinOTPCheck).compose(RxSchedulers.ioToMain()).doFinally(() ->
            {
                getView().hideLoading();
            }).subscribe(apiResponse -> { getView().showVerifyResult(apiResponse.getData()); },
                throwable -> { ErrorMapper.reportError(getView(), throwable); });
    }

    /**
     * dataManager is inherited from BasePresenter and every call here reads it, so it must be
     * assigned before any method runs.
     */
    public ForgotPinOTPPresenter(final TreasuryApiService treasuryApiService) {
        super();
        dataManager = treasuryApiService;
    }
}
