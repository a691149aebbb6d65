/*
 * Fetches giftcard history for the attached view and delivers the results on the main thread.
 * loadHistory runs the first request for a type, and loadPage fetches a given page number for it.
 * Both keep their subscription in the one request field, so starting either cancels any request
 * still active. Each request ends with hideLoading on the view, passes a response to onDataLoaded
 * and passes an error with the view to ErrorMapper.reportError.
 */
package com.lanraren.apps.ui.activity_history_donation_giftcard.adapter;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public class GiftcardHistoryPresenter extends BasePresenter<GiftcardHistoryView> {
    /**
     * Holds only the latest subscription; each load call cancels the previous one before replacing
     * it.
     */
    public Disposable request;

    public GiftcardHistoryPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    private void onLoadFinished() throws Exception {
        this.getView().hideLoading();
    }

    private void onPageSuccess(ResponseDataPaginate response) throws Exception {
        this.getView().onDataLoaded(response);
    }

    private void onPageError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(this.getView(), throwable);
    }

    private void onRefreshFinished() throws Exception {
        this.getView().hideLoading();
    }

    private void onRefreshSuccess(ResponseDataPaginate response) throws Exception {
        this.getView().onDataLoaded(response);
    }

    private void onRefreshError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(this.getView(), throwable);
    }

    public void attachHistoryView(GiftcardHistoryView view) {
        super.attachView(view);
    }

    public void loadPage(Integer page, String from) {
        // checkAttached runs before anything is cancelled or requested.
        this.checkAttached();
        TaskUtils.cancelIfActive(this.request);
        // doFinally runs after success or error and also when a later call disposes this request,
        // so a cancelled page load still calls hideLoading.
        this.request = this.dataManager.fetchFilteredJewelryPage(page, from).compose(RxSchedulers.ioToMain()).doFinally(() -> {
            GiftcardHistoryPresenter.this.onLoadFinished();
         }).subscribe((data) -> {
            GiftcardHistoryPresenter.this.onPageSuccess(data);
         }, (error) -> {
            GiftcardHistoryPresenter.this.onPageError(error);
         });
    }

    public void loadHistory(String from) {
        this.checkAttached();
        TaskUtils.cancelIfActive(this.request);
        // Uses the type-only fetch with no page number, and its callbacks report to the view the
        // same way as loadPage's.
        this.request = this.dataManager.fetchGiftcardDonationHistoryByType(from).compose(RxSchedulers.ioToMain()).doFinally(() -> {
            GiftcardHistoryPresenter.this.onRefreshFinished();
         }).subscribe((data) -> {
            GiftcardHistoryPresenter.this.onRefreshSuccess(data);
         }, (error) -> {
            GiftcardHistoryPresenter.this.onRefreshError(error);
         });
    }
}
