/*
 * Sends the email for a forgot-PIN method to TreasuryApiService and reports back to
 * ForgotPinEmailView. submitPostMethod shows loading, hands the earlier subscription to
 * cancelIfActive, then subscribes through RxSchedulers.ioToMain. Success unwraps the response data
 * for showPostMethodResult, and failure goes to ErrorMapper. doFinally hides loading after
 * success, error or disposal.
 */
package com.lanraren.apps.ui.activity_forgot_pin_email;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.forgot_pin.PostMethodData;
import com.lanraren.apps.data.model.forgot_pin.PostMethodDataResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class ForgotPinEmailPresenter extends BasePresenter<ForgotPinEmailView> {

    /**
     * Holds only the latest request; the old one goes to cancelIfActive before a new submit
     * overwrites this field.
     */
    private Disposable disposable;

    public ForgotPinEmailPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public final void submitPostMethod(PostMethodData postMethodData) {
        // The view must be attached first, because every callback below uses getView without a
        // null check.
        checkAttached();
        ((ForgotPinEmailView) getView()).showLoading();
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.submitForgotPinMethod(postMethodData)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> notifyLoadingFinished(this))
                .subscribe((response) -> handleSubmitSuccess(this, response),
                        (error) -> handleSubmitError(this, error));
    }
    /**
     * Runs through doFinally, after the success or error handler has already reached the view.
     */
    private static void notifyLoadingFinished(ForgotPinEmailPresenter presenter) {
        ((ForgotPinEmailView) presenter.getView()).hideLoading();
    }

    /**
     * The data is cast to PostMethodDataResponse without a check; null data reaches the view as
     * null.
     */
    private static void handleSubmitSuccess(com.lanraren.apps.ui.activity_forgot_pin_email.ForgotPinEmailPresenter forgotPinEmailPresenter, ApiResponse apiResponse) {
        ((ForgotPinEmailView) forgotPinEmailPresenter.getView()).showPostMethodResult((PostMethodDataResponse) apiResponse.getData());
    }

    private static void handleSubmitError(com.lanraren.apps.ui.activity_forgot_pin_email.ForgotPinEmailPresenter forgotPinEmailPresenter, Throwable th) {
        ErrorMapper.reportError(forgotPinEmailPresenter.getView(), th);
    }
}
