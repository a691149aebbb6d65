/*
 * Presenter that runs the checkout's network requests and hands their results to the attached
 * view. Each public method checks attachment, replaces the request held in the shared disposable,
 * shows loading, runs the call through RxSchedulers.ioToMain, and hides loading when the chain
 * ends. Results go to a view callback and failures to ErrorMapper. Every view access is guarded
 * because the view may be gone by the time a response arrives.
 */
package com.lanraren.apps.ui.activity_voucher_reseller_checkout;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.shipping_provider.PostShippingProvider;
import com.lanraren.apps.data.model.voucher_reseller.PostVoucherResellerCalculate;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class VoucherResellerCheckoutPresenter extends BasePresenter<VoucherResellerCheckoutView> {

    /**
     * Holds the one in-flight request for all four methods; each method passes it to
     * TaskUtils.cancelIfActive before overwriting it, so starting any request cancels whichever
     * one is still running.
     */
    private Disposable disposable;

    public VoucherResellerCheckoutPresenter(TreasuryApiService dataManager) {
        // dataManager is a field of BasePresenter
        this.dataManager = dataManager;
    }

    /**
     * goToTake is not used here; it is carried through unchanged to showCalculateResult alongside
     * the response data.
     */
    public final void  calculate(PostVoucherResellerCalculate postVoucherResellerCalculate, boolean goToTake){

        checkAttached();
        if (getView() != null) {
            getView().showLoading();
        }

        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.calculateVoucherReseller(postVoucherResellerCalculate)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                })
                .subscribe(response -> {
                    if (getView() != null) {
                        getView().showCalculateResult(response.getData(), goToTake);
                    }
                }, e -> {
                    ErrorMapper.reportError(getView(), e);
                });
    }

    /**
     * Verifies the PIN for buyer_code_id. On success the view gets the same dialog and PIN to show
     * its message; on failure the dialog is dismissed first and then the error is reported.
     */
    public final void submitWithDialog(String pin, String buyer_code_id, final android.app.Dialog dialog) {

        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        if (getView() != null) {
            getView().showLoading();
        }
        disposable = dataManager.checkPin(pin, buyer_code_id)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                })
                .subscribe(r -> {
                    if (getView() != null) {
                        getView().showSubmitMessage(dialog, pin);
                    }
                },
                        (e) -> {
                            if (getView() != null) {
                                getView().dismissDialog(dialog);
                            }
                            ErrorMapper.reportError(getView(),e);

                        });
    }

    public final void loadAddresses(){

        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        if(getView() != null){
            getView().showLoading();
        }

        // The address list needs no input; the response's data list goes straight to
        // showAddresses.
        disposable = dataManager.fetchAddressList()
                .compose(RxSchedulers.ioToMain())
                .doFinally(()->{
                    if (getView() != null){
                        getView().hideLoading();
                    }
                })
                .subscribe(dataResponse -> {
                    if (getView() != null) {
                        getView().showAddresses(dataResponse.getData());
                    }
                }, e -> {
                    ErrorMapper.reportError(getView(), e);
                });
    }

    public final void requestShippingProviders(PostShippingProvider postShippingProvider) {

        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        if(getView() != null){
            getView().showLoading();
        }

        // The posted provider request yields one ShippingProviderResponse, which is passed whole
        // to the view rather than as a list.
        disposable = dataManager.submitShippingProvider(postShippingProvider)
                .compose(RxSchedulers.ioToMain())
                .doFinally(()-> {
                    if (getView() != null){
                        getView().hideLoading();
                    }
                })
                .subscribe(dataResponse -> {
                    if (getView() != null) {
                        getView().showShippingProviders(dataResponse.getData());
                    }
                }, e -> {
                    ErrorMapper.reportError(getView(), e);
                });
    }
}
