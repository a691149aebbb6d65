/*
 * Loads one direct-purchase detail from TreasuryApiService off the main thread and hands it to the
 * attached view on the main thread, showing the loader for the whole request. loadDetail needs an
 * attached view and cancels any earlier request first, so only the latest result reaches the view.
 */
package com.lanraren.apps.ui.activity_buy_gold;

import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

public final class BuyGoldHistoryDetailPresenter extends BasePresenter<BuyGoldHistoryDetailView> {
    /**
     * Holds the request that is currently running, so the next loadDetail call can cancel it.
     */
    private Disposable disposable;

    public BuyGoldHistoryDetailPresenter(TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }

    public final void loadDetail(String transactionId) {
        // Runs before any getView call, so that calls on a presenter without an attached view fail
        // right away.
        checkAttached();
        ((BuyGoldHistoryDetailView) getView()).showLoading();
        // The activity calls loadDetail on every resume; cancelling here stops older requests from
        // finishing after newer ones.
        TaskUtils.cancelIfActive(disposable);
        // doFinally hides the loader after success, error or disposal. If the response or its data
        // is null, requireNonNull throws inside the success handler, and RxJava sends that
        // exception to the error handler, ErrorMapper.
        disposable =
                dataManager.fetchDirectPurchaseDetail(transactionId)
                        .compose(RxSchedulers.ioToMain())
                        .doFinally(() -> ((BuyGoldHistoryDetailView) getView()).hideLoading())
                        .subscribe(
                                response ->
                                        ((BuyGoldHistoryDetailView) getView())
                                                .showDetail(
                                                        Objects.requireNonNull(
                                                                response != null
                                                                        ? response.getData()
                                                                        : null)),
                                error -> ErrorMapper.reportError(getView(), error));
    }
}
