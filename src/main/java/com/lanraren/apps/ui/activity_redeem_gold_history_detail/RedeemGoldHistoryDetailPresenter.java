/*
 * Loads one redeem-gold history entry by order number and shows it on the detail view. loadDetail
 * hands any earlier subscription in disposable to TaskUtils.cancelIfActive, shows the loading
 * indicator, and fetches through TreasuryApiService on the schedulers from RxSchedulers.ioToMain.
 */
package com.lanraren.apps.ui.activity_redeem_gold_history_detail;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.redeem.history.HistoryDetailResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class RedeemGoldHistoryDetailPresenter extends BasePresenter<RedeemGoldHistoryDetailView> {
    private Disposable disposable;

    public RedeemGoldHistoryDetailPresenter(final TreasuryApiService dataManager) {
        super();
        this.dataManager=dataManager;
    }

    public final void loadDetail(String orderNumber) {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        RedeemGoldHistoryDetailView it = ((RedeemGoldHistoryDetailView)this.getView());
        if (it != null) it.showLoading();
        disposable = dataManager.fetchHistoryDetail(orderNumber)
                .compose(RxSchedulers.ioToMain()).doFinally(() -> onDetailFinished(this)).subscribe(response -> onDetailLoaded(this, response), e -> onDetailError(this, e));
    }

    /**
     * Runs through doFinally, so the indicator is hidden after success, error or disposal. The
     * view is null-checked because it may have detached in the meantime.
     */
    private static final void onDetailFinished(RedeemGoldHistoryDetailPresenter presenter) {
        RedeemGoldHistoryDetailView view = ((RedeemGoldHistoryDetailView)presenter.getView());
        if (view != null) view.hideLoading();
    }

    /**
     * A response with null data leaves the view unchanged. Otherwise the data is cast to
     * HistoryDetailResponse and passed to showDetail.
     */
    private static final void onDetailLoaded(RedeemGoldHistoryDetailPresenter presenter, ApiResponse response) {
        if(response.getData() != null) {
            RedeemGoldHistoryDetailView view = ((RedeemGoldHistoryDetailView)presenter.getView());
            if (view != null) {
                view.showDetail((HistoryDetailResponse)response.getData());
            }
        }
    }

    /**
     * Failures go to ErrorMapper along with the current view.
     */
    private static final void onDetailError(RedeemGoldHistoryDetailPresenter presenter, Throwable e) {

        ErrorMapper.reportError(((RedeemGoldHistoryDetailView)presenter.getView()), e);

    }
}
