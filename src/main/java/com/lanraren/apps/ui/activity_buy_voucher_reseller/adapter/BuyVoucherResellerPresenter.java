/*
 * Both methods take the same steps: require an attached view, show loading, release the previous
 * subscription, then run the request through RxSchedulers.ioToMain and hide loading once it ends
 * in any way. Results go to VoucherResellerListView, with the list delivered alongside its
 * response's meta message; failures go to ErrorMapper with the current view.
 */
package com.lanraren.apps.ui.activity_buy_voucher_reseller.adapter;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.voucher_reseller.PostVoucherResellerCalculate;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

/**
 * Loads the reseller vouchers of one product type and calculates an order of them. Both requests
 * share one disposable, so starting one cancels the other.
 */
public final class BuyVoucherResellerPresenter extends BasePresenter<VoucherResellerListView> {
    private Disposable disposable;

    public BuyVoucherResellerPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public final void loadVoucherItems(String type) {
        checkAttached();
        getView().showLoading();
        // The one field may hold a list load or a calculation; whichever is still active is
        // released here before the new request replaces it.
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.fetchVoucherResellerItemList(type)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(response -> getView().showVoucherItems(response.getData(), response.getMeta().getMessage()),
                        error -> ErrorMapper.reportError(getView(), error));
    }

    public final void calculate(PostVoucherResellerCalculate request) {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.calculateVoucherReseller(request)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(response -> getView().showCalculateResult(response.getData()),
                        error -> ErrorMapper.reportError(getView(), error));
    }
}
