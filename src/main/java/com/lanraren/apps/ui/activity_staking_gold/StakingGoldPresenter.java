/*
 * Presenter for the gold staking screen that runs requests through TreasuryApiService composed
 * with RxSchedulers.ioToMain and reports results to the attached StakingGoldView. Each load first
 * checks that a view is attached. It hides loading in doFinally, which RxJava runs on success, on
 * error and on dispose, and passes errors to ErrorMapper. The popup load and the staking data load
 * share one subscription field, so starting either one replaces the other, while loadStakingPage
 * keeps its own field.
 */
package com.lanraren.apps.ui.activity_staking_gold;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class StakingGoldPresenter extends BasePresenter<StakingGoldView> {

    private Disposable pageDisposable;
    private Disposable stakingDisposable;

    public StakingGoldPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public void loadStakingPage(int id) {
        checkAttached();
        // Uses its own subscription field, so it does not replace a running popup or staking data
        // load; it shows no loading indicator but hides it when it finishes.
        TaskUtils.cancelIfActive(stakingDisposable);
        stakingDisposable = dataManager.cancelTransaction(id)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(response -> {

                }, throwable -> {
                    ErrorMapper.reportError(getView(), throwable);
                });
    }

    public void loadPopupPromotion() {
        checkAttached();
        TaskUtils.cancelIfActive(pageDisposable);
        getView().showLoading();
        pageDisposable = dataManager.fetchPromotionPopup(14)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(response -> {
                    getView().showPopupPromotion(response.getData());
                }, throwable -> {
                    ErrorMapper.reportError(getView(), throwable);
                });
    }

    public void loadGoldStakingData() {
        checkAttached();
        TaskUtils.cancelIfActive(pageDisposable);
        getView().showLoading();
        pageDisposable = dataManager.fetchGoldStakingData()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(response -> {
                    getView().showGoldStakingData(response.getData(), response.getMeta().getMessage());
                }, throwable -> {
                    ErrorMapper.reportError(getView(), throwable);
                });
    }
}
