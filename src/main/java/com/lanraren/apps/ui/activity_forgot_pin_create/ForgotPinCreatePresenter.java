package com.lanraren.apps.ui.activity_forgot_pin_create;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.forgot_pin.PostUpdatePin;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

/**
 * Sends the new PIN of the forgot-PIN flow, with the reset method and the value that proved it, and
 * hands the result or the error back to the view.
 */
public final class ForgotPinCreatePresenter extends BasePresenter<ForgotPinCreateView> {

    private Disposable disposable;

    public ForgotPinCreatePresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public final void updatePin(PostUpdatePin postUpdatePin) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.updatePin(postUpdatePin)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(response -> getView().onPinUpdated(response.getData()),
                        error -> ErrorMapper.reportError(getView(), error));
    }
}
