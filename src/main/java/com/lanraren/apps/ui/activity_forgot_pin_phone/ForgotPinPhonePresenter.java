/*
 * Sends the chosen forgot-PIN method to the injected API service and routes the reply to the phone
 * screen. submitMethod needs an attached view, shows loading, hands the previous subscription to
 * TaskUtils.cancelIfActive and applies RxSchedulers.ioToMain(). doFinally hides loading on any
 * outcome. Success passes the response data to showMethodData, and failures go to
 * ErrorMapper.reportError.
 */
package com.lanraren.apps.ui.activity_forgot_pin_phone;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.forgot_pin.PostMethodData;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class ForgotPinPhonePresenter extends BasePresenter<ForgotPinPhoneView> {
    private Disposable disposable;

    public final void submitMethod(final PostMethodData postMethodData) {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);
        disposable = ((Disposable) dataManager.submitForgotPinMethod(postMethodData).compose(RxSchedulers.ioToMain()).doFinally(() -> {
            getView().hideLoading();
        }).subscribe(apiResponse -> {
            getView().showMethodData(apiResponse.getData());
        }, throwable -> {
            ErrorMapper.reportError(getView(), throwable);
        }));
    }

    public ForgotPinPhonePresenter(TreasuryApiService treasuryApiService) {
        super();
        dataManager = treasuryApiService;
    }
}
