/*
 * Sends the phone and debit number through the API service off the main thread and delivers the
 * reply on it. The loading dialog shown before the call is hidden in doFinally, whichever way the
 * call ends.
 */
package com.lanraren.apps.ui.activity_bni_smartpay;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

/**
 * Links the user's BNI debit account (SmartPay) as a payment method.
 */
public final class BNISmartpayPresenter extends BasePresenter<BNISmartpayView> {
    private Disposable disposable;

    public BNISmartpayPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public final void linkDebitAccount(String phone, String debitNumber) {
        checkAttached();
        getView().showLoading();
        // The previous subscription is passed to cancelIfActive before the field is overwritten.
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.submitTwoValues(phone, debitNumber)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    // The view may already be detached when the request ends, hence the null
                    // check.
                    if (getView() != null) getView().hideLoading();
                })
                .subscribe(response -> getView().showLinked(response.getMeta().getMessage()),
                        error -> ErrorMapper.reportError(getView(), error));
    }
}
