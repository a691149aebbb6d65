/*
 * Loads transfer history from the API service for a bound view. loadFirstPage and loadPage each
 * call checkAttached first, then cancel any request still held in the one shared disposable and
 * subscribe with the ioToMain schedulers. On success the response data is cast to
 * TransferHistoryResponse and passed to showTransferHistory; errors go to ErrorMapper.reportError
 * with the view. doFinally calls hideLoading after either outcome, and after disposal. Because the
 * two loads share one disposable, starting either one abandons the other.
 */
package com.lanraren.apps.ui.activity_history_donation.adapter;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.gold_history.transfer.TransferHistoryResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public class TransferHistoryPresenter extends BasePresenter<TransferHistoryView> {


    /**
     * Latest request only; each load cancels it and then replaces it.
     */
    public Disposable disposable;

    private void onPageLoadComplete() throws Exception {
        getView().hideLoading();
    }


    private void onPageLoaded(ApiResponse response) throws Exception {
        // The response data must be a TransferHistoryResponse, or the cast throws.
        TransferHistoryResponse transferHistoryResponse = (TransferHistoryResponse) response.getData();
        getView().showTransferHistory(transferHistoryResponse);

    }

    private void onPageLoadError(Throwable  throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onInitialLoadComplete() throws Exception {
        getView().hideLoading();
    }

    private void onInitialPageLoaded(ApiResponse response) throws Exception {

        TransferHistoryResponse transferHistoryResponse = (TransferHistoryResponse) response.getData();

        getView().showTransferHistory(transferHistoryResponse);

    }

    private void onInitialLoadError(Throwable  throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }


    /**
     * The fragment calls this again before each delayed request, so the latest view is attached
     * when the call is made.
     */
    public void bindView(TransferHistoryView mvpView) {
        super.attachView(mvpView);
    }

    public TransferHistoryPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public void loadFirstPage() {
        this.checkAttached();
        // Cancels the earlier request, e.g. a first-page request still pending when this starts
        // never delivers its result.
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.fetchTransferHistory().compose(RxSchedulers.ioToMain())
                .doFinally(() -> {onInitialLoadComplete();})
                .subscribe(response -> {onInitialPageLoaded(response);}, e -> {onInitialLoadError(e);});

    }

    public void loadPage(Integer pageNumber) {
        this.checkAttached();
        // Shares the disposable with loadFirstPage, so a page request also cancels a pending
        // first-page load.
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.fetchTransferHistoryPage(pageNumber).compose(RxSchedulers.ioToMain())
                .doFinally(() -> {onPageLoadComplete();})
                .subscribe(response -> {onPageLoaded(response);}, e -> {onPageLoadError(e);});

    }


}
