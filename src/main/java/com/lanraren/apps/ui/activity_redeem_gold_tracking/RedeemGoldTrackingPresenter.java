/*
 * Loads the shipping-tracking record for one redeem reference and passes it to the attached
 * RedeemGoldTrackingView. loadTracking runs checkAttached, shows the loading state and keeps the
 * new subscription in disposable. The three static callbacks then run on the thread chosen by
 * RxSchedulers.ioToMain. Each callback reads the view again when it runs, because the view may
 * have been detached while the request was in flight.
 */
package com.lanraren.apps.ui.activity_redeem_gold_tracking;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.minting.MintingTrackingResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class RedeemGoldTrackingPresenter extends BasePresenter<RedeemGoldTrackingView> {

    /**
     * Holds the latest tracking subscription so that the next loadTracking call can pass it to
     * TaskUtils.cancelIfActive before replacing it.
     */
    private Disposable disposable;

    public RedeemGoldTrackingPresenter(TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }

    private static void onTrackingFinished(RedeemGoldTrackingPresenter presenter) {
        RedeemGoldTrackingView view = (RedeemGoldTrackingView) presenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    private static void onTrackingLoaded(RedeemGoldTrackingPresenter presenter, ApiResponse<MintingTrackingResponse> response) {
        RedeemGoldTrackingView view = (RedeemGoldTrackingView) presenter.getView();
        if (view != null) {
            // A null response is passed on as null tracking data rather than being dereferenced.
            view.showTracking(response == null ? null : response.getData());
        }
    }

    private static void onTrackingFailed(RedeemGoldTrackingPresenter presenter, Throwable throwable) {
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    public final void loadTracking(String refId) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        RedeemGoldTrackingView view = (RedeemGoldTrackingView) this.getView();
        if (view != null) {
            view.showLoading();
        }
        // doFinally hides the loading state after success, failure or disposal, so the loading
        // shown above is always closed; the subscribe callbacks only deliver the data or the
        // error.
        disposable = dataManager.fetchMintingTracking(refId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onTrackingFinished(RedeemGoldTrackingPresenter.this))
                .subscribe((response) -> onTrackingLoaded(RedeemGoldTrackingPresenter.this, (ApiResponse<MintingTrackingResponse>) response),
                        (throwable) -> onTrackingFailed(RedeemGoldTrackingPresenter.this, (Throwable) throwable));
    }
}
