/*
 * Loads one sell or withdraw record by hashed id and hands it to the attached
 * BuySellHistoryDetailView. Both loaders share one disposable: each new call passes the previous
 * subscription to TaskUtils.cancelIfActive, shows loading, and then subscribes through the
 * ioToMain transformer. doFinally hides loading on success and on error alike. A non-null data
 * payload goes to showSellHistoryDetail, and errors go through ErrorMapper.reportError.
 */
package com.lanraren.apps.ui.activity_sell_history_detail;

import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.gold_history.sell.SellHistoryDetailResponse;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class BuySellHistoryDetailPresenter extends BasePresenter<BuySellHistoryDetailView> {
    /**
     * Holds only the latest request, so starting either load replaces the tracked subscription.
     */
    private Disposable disposable;

    public BuySellHistoryDetailPresenter(TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }

    public final void loadSellHistoryDetail(String hashedId) {
        // The view must already be attached, because getView is used at once and again inside the
        // callbacks.
        this.checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.getView().showLoading();
        this.disposable = this.dataManager.fetchSellHistoryDetailAlt(hashedId).compose(RxSchedulers.ioToMain()).doFinally(() -> {
            getView().hideLoading();
        }).subscribe(response -> {
            SellHistoryDetailResponse data = (SellHistoryDetailResponse) response.getData();
            // A response with null data only hides loading, and the screen keeps its layout
            // values.
            if(data != null) {
                getView().showSellHistoryDetail(data);
            }
        }, e -> {
            ErrorMapper.reportError(getView(), e);
        });
    }

    /**
     * Same flow as loadSellHistoryDetail, but the record is fetched with fetchSellDetail.
     */
    public final void loadWithdrawDetail(String hashedId) {
        this.checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        this.getView().showLoading();
        this.disposable = this.dataManager.fetchSellDetail(hashedId).compose(RxSchedulers.ioToMain()).doFinally(() -> {
            getView().hideLoading();
        }).subscribe(response -> {
            SellHistoryDetailResponse data = (SellHistoryDetailResponse) response.getData();
            if(data != null) {
                getView().showSellHistoryDetail(data);
            }
        }, e -> {
            ErrorMapper.reportError(getView(), e);
        });
    }
}
