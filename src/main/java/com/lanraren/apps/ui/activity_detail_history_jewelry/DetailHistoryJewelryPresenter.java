/*
 * Loads a jewelry order's history detail or its invoice through the API service and passes the
 * result to the attached view. Both loads share one disposable, so starting either replaces any
 * request still running. Each shows the loading indicator first and hides it through doFinally,
 * and failures go to ErrorMapper.
 */
package com.lanraren.apps.ui.activity_detail_history_jewelry;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

/**
 * Jewelry Detail Presenter
 * <p>
 * Handles API calls for jewelry order history detail and invoice
 */
public final class DetailHistoryJewelryPresenter extends BasePresenter<JewelryDetailView> {

    /**
     * Shared by both loads; each cancels the earlier request through TaskUtils.cancelIfActive
     * before storing its own.
     */
    private Disposable disposable;

    public DetailHistoryJewelryPresenter(TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }

    /**
     * Fetch detailed jewelry order history
     */
    public final void loadHistory(String hashedId) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        // Shown before subscribing; doFinally hides it after success, error or disposal.
        getView().showLoading();
        disposable = dataManager.fetchJewelryHistoryDetail(hashedId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(
                        response -> getView().showHistory(response.getData()),
                        throwable -> ErrorMapper.reportError(getView(), throwable)
                );
    }

    /**
     * Fetch jewelry order invoice
     */
    public final void loadInvoice(String orderId) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();
        disposable = dataManager.fetchJewelryInvoice(orderId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(
                        dataResponse -> {
                            // The invoice goes out together with the message from the response's
                            // meta.
                            getView().showInvoice(
                                    dataResponse.getData(),
                                    dataResponse.getMeta().getMessage()
                            );
                        },
                        throwable -> ErrorMapper.reportError(getView(), throwable)
                );
    }
}
