/*
 * Drives the bulk payment screen: it fetches the bulk calculation, checks a PIN and submits a
 * payment, each as one request composed with RxSchedulers.ioToMain whose result goes to the
 * attached PayBulkView. All three methods store their request in one disposable field, so starting
 * any of them first passes the still-pending one to cancelIfActive. Each request shows loading
 * when it starts and hides it in doFinally, which RxJava runs on success, on error or on disposal.
 * Errors go to ErrorMapper with the current view. A successful PIN check does not pay by itself;
 * it hands the PIN and dialog back to the view through submitPayment.
 */
package com.lanraren.apps.ui.activity_jamimas_pay_bulk;

import android.app.Dialog;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.jamimas.JamimasCalculatePayBulkResponse;
import com.lanraren.apps.data.model.jamimas.JamimasPayResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class PayBulkPresenter extends BasePresenter<PayBulkView> {
    /**
     * The one pending request of this presenter, replaced by each new call and disposed in
     * detachView.
     */
    private Disposable disposable;

    public PayBulkPresenter(TreasuryApiService dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    /**
     * Disposes before the base detach, as the doFinally that disposing runs still needs the view.
     */
    @Override
    public void detachView() {
        if (disposable != null) disposable.dispose();
        super.detachView();
    }

    /**
     * describeCalculation is never sent to the server; it is handed back unchanged alongside the
     * result so the view can decide how to present it.
     */
    public final void calculatePay(String pawnNumber, String paymentCode, boolean describeCalculation) {
        Intrinsics.checkNotNullParameter(pawnNumber, "pawnNumber");
        Intrinsics.checkNotNullParameter(paymentCode, "paymentCode");

        checkAttached();

        TaskUtils.cancelIfActive(disposable);

        PayBulkView view = getView();
        // The view may already be detached, so loading is shown only when one is present; both
        // callbacks and doFinally below guard the same way.
        if (view != null) {
            view.showLoading();
        }

        disposable = dataManager.fetchJamimasPayBulk(pawnNumber, paymentCode)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    PayBulkView currentView = getView();
                    if (currentView != null) {
                        currentView.hideLoading();
                    }
                })
                .subscribe(response -> {
                    PayBulkView currentView = getView();
                    if (currentView != null) {
                        // The payload is cast to the bulk calculation type, so a payload of any
                        // other type fails here with ClassCastException.
                        currentView.showCalculateResult((JamimasCalculatePayBulkResponse) response.getData(), describeCalculation);
                    }
                }, throwable -> {
                    ErrorMapper.reportError(this.getView(), throwable);
                });
    }

    /**
     * Only pawnNumber and paymentCode are null-checked; total, extPrintId and confirmation are
     * passed to payJamimas exactly as given, and version-like nulls are not rejected.
     */
    public final void payPawn(String pawnNumber, String paymentCode, int total, String extPrintId, String confirmation) {
        Intrinsics.checkNotNullParameter(pawnNumber, "pawnNumber");
        Intrinsics.checkNotNullParameter(paymentCode, "paymentCode");

        checkAttached();

        TaskUtils.cancelIfActive(disposable);

        PayBulkView view = getView();
        if (view != null) {
            view.showLoading();
        }

        disposable = dataManager.payJamimas(pawnNumber, paymentCode, total, extPrintId, confirmation)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    PayBulkView currentView = getView();
                    if (currentView != null) {
                        currentView.hideLoading();
                    }
                })
                .subscribe(response -> {
                    PayBulkView currentView = getView();
                    if (currentView != null) {
                        currentView.showPayResult((JamimasPayResponse) response.getData());
                    }
                }, throwable -> {
                    ErrorMapper.reportError(this.getView(), throwable);
                });
    }

    /**
     * Unlike the other two methods, this one asserts the view is attached at the start, in
     * doFinally and in both callbacks, so a null view at any of those points throws instead of
     * being skipped.
     */
    public final void verifyPin(String pin, String version, Dialog dialog) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        Intrinsics.checkNotNullParameter(dialog, "dialog");

        checkAttached();

        PayBulkView view = getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();

        TaskUtils.cancelIfActive(disposable);

        disposable = dataManager.checkPin(pin, version)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    PayBulkView currentView = getView();
                    Intrinsics.checkNotNull(currentView);
                    currentView.hideLoading();
                })
                .subscribe(response -> {
                    PayBulkView currentView = getView();
                    Intrinsics.checkNotNull(currentView);
                    currentView.hideLoading();
                    PayBulkView resultView = getView();
                    Intrinsics.checkNotNull(resultView);
                    // On success the view receives the same PIN and dialog so it can continue with
                    // the payment.
                    resultView.submitPayment(pin, dialog);
                }, throwable -> {
                    PayBulkView currentView = getView();
                    Intrinsics.checkNotNull(currentView);
                    // On failure the dialog is closed first, then the error is reported.
                    currentView.dismissDialog(dialog);
                    ErrorMapper.reportError(this.getView(), throwable);
                });
    }
}
