/*
 * Sends the password reset request for ForgotPasswordActivity through the API service and reports
 * back through the view. resetPassword needs a prior attach, cancels any earlier request, shows
 * loading, then subscribes to submitLogin composed with RxSchedulers.ioToMain(). Success goes to
 * showResetPasswordSuccess, failures go to ErrorMapper, and hideLoading runs once the request ends
 * either way.
 */
package com.lanraren.apps.ui.activity_forgot_password;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.authentication.PostLogin;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {
    /**
     * Holds the latest subscription, so a new call can cancel the one before it.
     */
    public Disposable disposable;

    public ForgotPasswordPresenter(TreasuryApiService mTreasuryApiService) {
        dataManager = mTreasuryApiService;
    }

    private void onComplete() throws Exception {
        getView().hideLoading();
    }

    private void onSuccess(BaseResponse meta) throws Exception {
        getView().showResetPasswordSuccess(meta);
    }

    private void onFailure(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    public void attach(ForgotPasswordView view) {
        super.attachView(view);
    }

    public void resetPassword(PostLogin body) {
        checkAttached();
        // Cancelling before showLoading means any hideLoading from the old request comes first and
        // leaves the new loading dialog showing.
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.submitLogin(body)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onComplete())
                .subscribe(meta -> onSuccess(meta), error -> onFailure(error));
    }
}
