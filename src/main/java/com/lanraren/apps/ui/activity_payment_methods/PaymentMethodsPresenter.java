/*
 * Runs three TreasuryApiService requests for the attached view: deleting a payment method,
 * fetching the payment methods response, and fetching the list of the user's items. Each request
 * calls checkAttached, shows loading, switches threads through RxSchedulers.ioToMain, and hides
 * loading in doFinally. Results go to showMessage, showPaymentMethodsData or
 * showPaymentMethodItems, and errors go to ErrorMapper.reportError. All three requests share one
 * disposable, so starting any of them cancels the one still running.
 */
package com.lanraren.apps.ui.activity_payment_methods;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.DeletePaymentMethod;
import com.lanraren.apps.data.model.UsersPaymentMethodResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodsPresenter extends BasePresenter<PaymentMethodsView> {
    /**
     * Holds whichever request ran most recently. It is replaced on every call, so at most one
     * request is tracked at a time.
     */
    private Disposable disposable;

    public PaymentMethodsPresenter(TreasuryApiService dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        // Assigns the dataManager field inherited from BasePresenter, which all three requests
        // call.
        this.dataManager = dataManager;
    }

    /**
     * doFinally runs after either success or error, so loading is hidden on both paths.
     */
    private final void onDeleteFinally() {
        PaymentMethodsView paymentMethodsView = getView();
        Intrinsics.checkNotNull(paymentMethodsView);
        paymentMethodsView.hideLoading();
    }

    private final void onDeleteSuccess(ApiResponse apiResponse) {
        // The text shown comes from the response's meta block, not from its data.
        getView().showMessage(apiResponse.getMeta().getMessage());
    }

    private final void onDeleteError(Throwable th) {
        ErrorMapper.reportError(getView(), th);
    }

    public final void deletePaymentMethod(DeletePaymentMethod deletePaymentMethod) {
        Intrinsics.checkNotNullParameter(deletePaymentMethod, "deletePaymentMethod");
        // Runs before getView() so that a request is never started without a view attached.
        checkAttached();
        PaymentMethodsView paymentMethodsView = getView();
        Intrinsics.checkNotNull(paymentMethodsView);
        paymentMethodsView.showLoading();
        // Cancels an earlier delete or load before its disposable field is overwritten by this
        // one.
        TaskUtils.cancelIfActive(disposable);
        this.disposable = dataManager.deletePaymentMethod(deletePaymentMethod)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onDeleteFinally())
                .subscribe(apiResponse -> onDeleteSuccess(apiResponse), th -> onDeleteError(th));
    }

    private final void onLoadFinally() {
        PaymentMethodsView paymentMethodsView = getView();
        Intrinsics.checkNotNull(paymentMethodsView);
        paymentMethodsView.hideLoading();
    }

    private final void onLoadSuccess(ApiResponse apiResponse) {
        // The data is cast to UsersPaymentMethodResponse, because the ApiResponse payload type
        // depends on the endpoint that was called.
        getView().showPaymentMethodsData((UsersPaymentMethodResponse) apiResponse.getData());
    }

    private final void onLoadError(Throwable th) {
        ErrorMapper.reportError(getView(), th);
    }

    public final void loadPaymentMethods() {
        checkAttached();
        PaymentMethodsView paymentMethodsView = getView();
        Intrinsics.checkNotNull(paymentMethodsView);
        paymentMethodsView.showLoading();
        TaskUtils.cancelIfActive(disposable);
        this.disposable = dataManager.fetchUsersPaymentMethods()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onLoadFinally())
                .subscribe(apiResponse -> onLoadSuccess(apiResponse), th -> onLoadError(th));
    }

    private final void onUserLoadFinally() {
        PaymentMethodsView paymentMethodsView = getView();
        Intrinsics.checkNotNull(paymentMethodsView);
        paymentMethodsView.hideLoading();
    }

    private final void onUserLoadSuccess(ApiResponse apiResponse) {
        // This endpoint's data is cast to a raw List and handed over as the item list.
        getView().showPaymentMethodItems((List) apiResponse.getData());
    }

    private final void onUserLoadError(Throwable th) {
        ErrorMapper.reportError(getView(), th);
    }

    public final void loadUserPaymentMethods() {
        checkAttached();
        PaymentMethodsView paymentMethodsView = getView();
        Intrinsics.checkNotNull(paymentMethodsView);
        paymentMethodsView.showLoading();
        TaskUtils.cancelIfActive(disposable);
        this.disposable = dataManager.fetchUsersPaymentMethodItems()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onUserLoadFinally())
                .subscribe(apiResponse -> onUserLoadSuccess(apiResponse), th -> onUserLoadError(th));
    }
}
