/*
 * Presenter for the jewelry checkout screen. It sends payment, PIN checks, address loads, price
 * calculation and shipping-provider choices to TreasuryApiService and reports the results to an
 * attached CheckoutView. Every public method checks attachment, cancels the request held in the
 * single disposable, and stores its own, so a new call drops the result of any request still in
 * flight. The callbacks are static methods that take the presenter, plus any captured argument
 * such as the dialog, list, position or flag, and they verify those arguments before touching the
 * view. Each success handler casts the untyped response data to the model the view expects.
 */
package com.lanraren.apps.ui.activity_jewelry_checkout;

import android.app.Dialog;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.address.AddressResponse;
import com.lanraren.apps.data.model.jewelry.JewelryCalculateResponse;
import com.lanraren.apps.data.model.jewelry.JewelryCartResponse;
import com.lanraren.apps.data.model.jewelry.JewelryPayResponse;
import com.lanraren.apps.data.model.jewelry.PostCalculateJewelry;
import com.lanraren.apps.data.model.jewelry.PostPaymentJewelry;
import com.lanraren.apps.data.model.shipping_provider.PostShippingProvider;
import com.lanraren.apps.data.model.shipping_provider.ShippingProviderResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutPresenter extends BasePresenter<CheckoutView> {
    /**
     * Shared by every request method. Replacing it without cancelling would let two responses race
     * to the view.
     */
    private Disposable disposable;

    public CheckoutPresenter(TreasuryApiService dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    /**
     * Shows loading, and the doFinally hides it after success, error or disposal. On success the
     * view receives the transaction id taken from the JewelryPayResponse in the response data.
     */
    public final void pay(PostPaymentJewelry pay) {
        this.checkAttached();
        TaskUtils.cancelIfActive(disposable);
        this.getView().showLoading();
        this.disposable = this.dataManager.payJewelry(pay).compose(RxSchedulers.ioToMain())
                .doFinally(() -> onPayComplete(this))
                .subscribe((response) -> onPaySuccess(this,response)
                        , (e) -> onPayError(this,e));
    }

    private static final void onPayComplete(CheckoutPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    private static final void onPaySuccess(CheckoutPresenter presenter, ApiResponse data) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // A null data or a null transaction id makes checkNotNull throw inside the subscriber.
        // RxJava then routes that exception to onPayError, so showTransactionId is never called
        // with null.
        String transId = data.getData() != null ? ((JewelryPayResponse) data.getData()).getTransId() : null;
        Intrinsics.checkNotNull(transId);
        presenter.getView().showTransactionId(transId);
    }

    private static final void onPayError(CheckoutPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), it);
    }

    /**
     * Checks the PIN with the given retry value and shows no loading indicator. The dialog passed
     * in is handed back to the view: showPaymentDialog on success, or hideDialog followed by an
     * error report on failure. The success response body is never read.
     */
    public final void submitPaymentDialog(String pin, String retry, Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.checkPin(pin, retry)
                .compose(RxSchedulers.ioToMain())
                .subscribe((response) -> onPaymentDialogSuccess(this,dialog,response)
                        ,(e) -> onPaymentDialogError(this,dialog,e));
    }

    private static final void onPaymentDialogSuccess(CheckoutPresenter presenter, Dialog dialog, ApiResponse response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        presenter.getView().showPaymentDialog(dialog);
    }

    private static final void onPaymentDialogError(CheckoutPresenter presenter, Dialog dialog, Throwable it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The dialog is hidden before the error is reported, so the error display is not behind
        // the dialog.
        presenter.getView().hideDialog(dialog);
        ErrorMapper.reportError(presenter.getView(), it);
    }

    public final void loadAddresses() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchAddressList()
                .compose(RxSchedulers.ioToMain())
                 .doFinally(() -> onFetchComplete(this))
                .subscribe((dataResponse) -> onAddressesLoaded(this,dataResponse)
                        ,(e) -> onAddressesError(this,e));
    }

    private static final void onFetchComplete(CheckoutPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    /**
     * The data is cast to a list of AddressResponse without checking element types. Null data
     * throws in checkNotNull, and that error reaches onAddressesError.
     */
    private static final void onAddressesLoaded(CheckoutPresenter presenter, ApiResponse dataResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
        Object addresses = dataResponse.getData();
        Intrinsics.checkNotNull(addresses);
        presenter.getView().showAddresses((List<AddressResponse>) addresses);
    }

    private static final void onAddressesError(CheckoutPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), it);
    }

    /**
     * addShipping is not sent to the server. It is captured and returned with the result to
     * showCalculation, so the view receives the same flag the caller passed in.
     */
    public final void calculate(PostCalculateJewelry postCalculateJewelry, boolean addShipping) {
        Intrinsics.checkNotNullParameter(postCalculateJewelry, "postCalculateJewelry");
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.calculateJewelry(postCalculateJewelry)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onCalculateComplete(this))
                .subscribe((response) -> onCalculateSuccess(this,addShipping,response)
                        ,(e) -> onCalculateError(this,e));
    }

    private static final void onCalculateComplete(CheckoutPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    private static final void onCalculateSuccess(CheckoutPresenter presenter, boolean addShipping, ApiResponse response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Object calculation = response.getData();
        Intrinsics.checkNotNull(calculation);
        presenter.getView().showCalculation((JewelryCalculateResponse) calculation, addShipping);
    }

    private static final void onCalculateError(CheckoutPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), it);
    }

    /**
     * Only the address list is fetched. The cart list is not sent; it is captured and shown once
     * the address response arrives. hideLoading is called from the success handler rather than
     * from a doFinally.
     */
    public final void refreshCheckout(List<JewelryCartResponse> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchAddressList()
                .compose(RxSchedulers.ioToMain())
                .subscribe((response) -> onCartAndAddressesLoaded(this,list,response)
                        ,(e) -> onCartLoadError(this, e));
    }

    /**
     * The order matters here: the cart list is shown and loading is hidden before the address data
     * is checked. Null address data therefore still leaves the cart on screen before the error is
     * reported.
     */
    private static final void onCartAndAddressesLoaded(CheckoutPresenter presenter, List list, ApiResponse apiResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(list, "$list");
        presenter.getView().showCartItems(list);
        presenter.getView().hideLoading();
        Object addresses = apiResponse.getData();
        Intrinsics.checkNotNull(addresses);
        presenter.getView().showAddresses((List<AddressResponse>) addresses);
    }

    private static final void onCartLoadError(CheckoutPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), it);
    }

    /**
     * position is not sent to the server. It is handed back to showShippingProvider with the
     * returned provider, so the view gets the same index it passed in.
     */
    public final void selectShippingProvider(PostShippingProvider postShippingProvider, int position) {
        Intrinsics.checkNotNullParameter(postShippingProvider, "postShippingProvider");
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.submitShippingProvider(postShippingProvider)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onShippingComplete(this))
                .subscribe(
                        (response) -> onShippingSuccess(this,position,response)
                        ,(e) -> onShippingError(this,e));
    }

    private static final void onShippingComplete(CheckoutPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    private static final void onShippingSuccess(CheckoutPresenter presenter, int position, ApiResponse response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Object provider = response.getData();
        // Null provider data throws here and is reported through onShippingError.
        Intrinsics.checkNotNull(provider);
        presenter.getView().showShippingProvider((ShippingProviderResponse) provider, position);
    }

    private static final void onShippingError(CheckoutPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), it);
    }
}
