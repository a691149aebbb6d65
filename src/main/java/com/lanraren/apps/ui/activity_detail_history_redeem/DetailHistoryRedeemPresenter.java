/*
 * Loads one redeem history record for an attached DetailHistoryRedeemView. fetchDetail first hands
 * any earlier request to TaskUtils.cancelIfActive, shows loading, and runs the API call through
 * RxSchedulers.ioToMain. It sends the data to showDetailHistory or the error to
 * ErrorMapper.reportError, and doFinally hides loading after either result. The view must be
 * attached with attachDetailView before fetchDetail is called, and detachView disposes the pending
 * request.
 */
package com.lanraren.apps.ui.activity_detail_history_redeem;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.redeem.detail.DetailRedeemHistory;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public class DetailHistoryRedeemPresenter extends BasePresenter<DetailHistoryRedeemView> {

    /**
     * Holds only the latest subscription; fetchDetail replaces it and detachView disposes it.
     */
    public Disposable disposable;

    public DetailHistoryRedeemPresenter(TreasuryApiService treasuryApiService) {
        this.dataManager = treasuryApiService;
    }

    @Override
    public void detachView() {
        // Disposing before super.detachView lets RxJava's doFinally run hideLoadingView while the
        // view is still attached.
        Disposable activeDisposable = this.disposable;
        if(activeDisposable != null) {
            activeDisposable.dispose();
        }
        super.detachView();
    }

    public void attachDetailView(final DetailHistoryRedeemView mvpView) {
        super.attachView(mvpView);
    }

    public void fetchDetail(final String hashedId) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();

        // hideLoadingView, onDetailLoaded and onDetailError are the callbacks handed to this chain.
        disposable = dataManager.fetchRedeemHistoryDetail(hashedId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> this.hideLoadingView())
                .subscribe(this::onDetailLoaded, e -> this.onDetailError(e));
    }

    private void hideLoadingView() throws Exception {
        getView().hideLoading();
    }

    private void onDetailLoaded(ApiResponse response) throws Exception {
        // The data is cast to DetailRedeemHistory, so any other type throws ClassCastException
        // inside the subscriber.
        getView().showDetailHistory((DetailRedeemHistory) response.getData());
    }

    private void onDetailError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

}
