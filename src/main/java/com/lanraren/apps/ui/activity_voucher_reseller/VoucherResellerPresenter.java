/*
 * Loads voucher reseller info for an attached VoucherResellerView. loadVoucherInfo shows loading,
 * drops any earlier request, composes the fetch with RxSchedulers.ioToMain, hides loading when the
 * request ends either way, then passes the data to showVoucherInfo or the error to ErrorMapper.
 */
package com.lanraren.apps.ui.activity_voucher_reseller;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerInfoResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherResellerPresenter extends BasePresenter<VoucherResellerView> {
    private Disposable disposable;

    /**
     * dataManager is a field inherited from BasePresenter; a null service throws at once.
     */
    public VoucherResellerPresenter(TreasuryApiService dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    public final void loadVoucherInfo() {
        checkAttached();

        VoucherResellerView view = (VoucherResellerView) getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();

        // Cancelling the earlier subscription first keeps a repeated call from delivering two
        // results.
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.fetchVoucherResellerInfo()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    VoucherResellerView finishedView = getView();
                    Intrinsics.checkNotNull(finishedView);
                    finishedView.hideLoading();
                })
                .subscribe(response -> {
                    VoucherResellerView resultView = getView();
                    Intrinsics.checkNotNull(resultView);
                    Object data = response.getData();
                    // A response with null data throws inside this consumer instead of reaching
                    // the view.
                    Intrinsics.checkNotNull(data);
                    resultView.showVoucherInfo((VoucherResellerInfoResponse) data);
                }, error -> {
                    ErrorMapper.reportError(getView(), (Throwable) error);
                });
    }
}
