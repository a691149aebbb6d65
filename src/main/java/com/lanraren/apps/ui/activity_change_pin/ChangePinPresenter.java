/*
 * Runs the two PIN server calls for a PinChangeView: changePin submits a PostPin and shows the
 * server's meta message, and verifyPin checks a PIN with an OTP and reports success. Both follow
 * the same path: check attachment, cancel the previous request, show loading, call the API with
 * ioToMain scheduling, and hide loading in doFinally. Errors from either call go to
 * ErrorMapper.reportError along with the view. The single disposable field is shared, so starting
 * one call cancels whichever request is still pending.
 */
package com.lanraren.apps.ui.activity_change_pin;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.authentication.PostPin;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class ChangePinPresenter extends BasePresenter<PinChangeView> {
    /**
     * Holds the one in-flight request; both public methods overwrite it.
     */
    private Disposable disposable;


    public ChangePinPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public final void changePin(PostPin pin) {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        PinChangeView view = getView();
        view.showLoading();
        ChangePinPresenter presenter = this;
        // doFinally hides the loader after success or error alike, so neither handler has to.
        this.disposable = dataManager.submitPin(pin).compose(RxSchedulers.ioToMain()).doFinally(() -> onChangePinComplete(presenter)).subscribe(response -> handleChangePinResponse(presenter, response), e -> handleChangePinError(presenter, e));
    }

    private static final void onChangePinComplete(ChangePinPresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static final void handleChangePinResponse(ChangePinPresenter presenter, ApiResponse response) {
        PinChangeView view = presenter.getView();
        String message = response.getMeta().getMessage();
        view.showMessage(message);
    }

    private static final void handleChangePinError(ChangePinPresenter presenter, Throwable it) {
        PinChangeView view = presenter.getView();
        ErrorMapper.reportError(view, it);
    }

    public final void verifyPin(String pin, String otp) {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        PinChangeView view = getView();
        view.showLoading();
        ChangePinPresenter presenter = this;
        // Same pipeline as changePin, but success carries no message and only triggers
        // onPinChangeSuccess.
        this.disposable = dataManager.checkPin(pin, otp).compose(RxSchedulers.ioToMain()).doFinally(() -> onVerifyPinComplete(presenter)).subscribe(response -> handleVerifyPinResponse(presenter, response), e -> handleVerifyPinError(presenter, e));
    }

    private static final void onVerifyPinComplete(ChangePinPresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static final void handleVerifyPinResponse(ChangePinPresenter presenter, ApiResponse it) {
        PinChangeView pinChangeView = presenter.getView();
        pinChangeView.onPinChangeSuccess();
    }

    private static final void handleVerifyPinError(ChangePinPresenter presenter, Throwable it) {
        PinChangeView view = presenter.getView();
        ErrorMapper.reportError(view, it);
    }
}
