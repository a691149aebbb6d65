/*
 * Loads one transaction detail by hashed id and pushes it to the attached view.
 * loadDetailTransaction needs an attached view, disposes any earlier request, shows loading, and
 * runs the fetch through RxSchedulers.ioToMain. On success it casts the response data to
 * DetailTransaction for showTransactionDetail, and on failure it hands the throwable to
 * ErrorMapper. doFinally hides loading after success, error or disposal.
 */
package com.lanraren.apps.ui.activity_detail_transaksi_redeem;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.redeem.detail.DetailTransaction;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public class DetailTransaksiRedeemPresenter extends BasePresenter<DetailTransaksiRedeemView> {
    /**
     * Request in flight, kept so the next load can dispose of it first; disposing triggers that
     * request's doFinally and hideLoading.
     */
    public Disposable disposable1;

    public DetailTransaksiRedeemPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public void attachDetailView(DetailTransaksiRedeemView view) {
        super.attachView(view);
    }

    public void loadDetailTransaction(String hashedId) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable1);
        getView().showLoading();
        disposable1 = dataManager.fetchDetailTransaction(hashedId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingOnComplete())
                .subscribe(
                    responseDefault -> onDetailLoaded(responseDefault),
                    throwable -> onDetailError(throwable)
                );
    }

    private void hideLoadingOnComplete() throws Exception {
        getView().hideLoading();
    }
    private void onDetailError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }
    private void onDetailLoaded(ApiResponse response) throws Exception {
        DetailTransaction detailTransactionResponse = (DetailTransaction) response.getData();
        getView().showTransactionDetail(detailTransactionResponse);
    }
}
