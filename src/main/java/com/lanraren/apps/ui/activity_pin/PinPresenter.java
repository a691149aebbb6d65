/*
 * Runs two network requests for the PIN screen: loading terms for a type and checking a PIN. Each
 * request runs on an I/O thread, switches to the main thread, and delivers its reply to whatever
 * view is attached when it arrives. Both requests share one subscription handle, so starting
 * either cancels the other's pending request. Errors from both go to ErrorMapper together with the
 * current view, which may be null.
 */
package com.lanraren.apps.ui.activity_pin;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.general_terms_condition.GeneralTermsConditionResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class PinPresenter extends BasePresenter<PinCheckView> {

    /**
     * Holds whichever request started last; each call replaces it, and nothing here resets it to
     * null.
     */
    private Disposable disposable;

    public PinPresenter(TreasuryApiService dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    public final void requestTerms(final String type) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        final PinCheckView view = getView();
        if (view != null) {
            view.showLoading();
        }

        disposable = this.dataManager.fetchGeneralTerms(type).compose(RxSchedulers.ioToMain()).doOnEach(notification -> {
            // On the main thread, just before the reply reaches the view (which may route on and
            // finish), the loading indicator is cleared through the current view, which may have
            // detached in the meantime.
            PinCheckView loadingView = PinPresenter.this.getView();
            if (loadingView != null) {
                loadingView.hideLoading();
            }
        }).subscribe(response -> {
            // A null type, a null response or a null data payload makes checkNotNull throw here
            // instead of reaching the view; with no view attached, the result is dropped.
            PinCheckView termsView = PinPresenter.this.getView();
            if (termsView != null) {
                Intrinsics.checkNotNull(type);
                Object data = response != null ? response.getData() : null;
                Intrinsics.checkNotNull(data);
                termsView.showTerms(type, (GeneralTermsConditionResponse) data);
            }
        }, error -> ErrorMapper.reportError(PinPresenter.this.getView(), error));
    }

    public final void submitPin(String pin, String reservedPin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        this.checkAttached();
        TaskUtils.cancelIfActive(disposable);
        // Unlike requestTerms, this does not show or hide a loading indicator around the PIN
        // check; with a null view on success, the result is dropped.
        disposable = dataManager.checkPin(pin, reservedPin).compose(RxSchedulers.ioToMain()).subscribe(
                response -> {
                    PinCheckView pinView = PinPresenter.this.getView();
                    if (pinView != null) {
                        pinView.onPinSuccess();
                    }
                },
                error -> ErrorMapper.reportError(PinPresenter.this.getView(), error));
    }
}
