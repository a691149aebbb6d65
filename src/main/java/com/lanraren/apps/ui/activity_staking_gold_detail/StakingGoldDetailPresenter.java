/*
 * Presenter for the gold staking detail screen that loads a staking's detail, a withdrawal
 * calculation, a PIN-checked withdrawal and a payment status message from TreasuryApiService. All
 * four requests share one subscription field, so starting any of them replaces the one already
 * running. Each request shows loading, hides it in doFinally and routes errors to ErrorMapper.
 * Results reach StakingGoldDetailView through the RxSchedulers.ioToMain transform.
 */
package com.lanraren.apps.ui.activity_staking_gold_detail;

import android.app.Dialog;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class StakingGoldDetailPresenter extends BasePresenter<StakingGoldDetailView> {

    /**
     * Shared by all four requests; detachView disposes it before the base class drops the view.
     */
    private Disposable detailDisposable;

    public StakingGoldDetailPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Disposes before the base detach, as the doFinally that disposing runs still needs the view.
     */
    @Override
    public void detachView() {
        if (detailDisposable != null) detailDisposable.dispose();
        super.detachView();
    }

    public void loadStakingDetail(String stakingId) {
        checkAttached();
        // The field is overwritten below, so the earlier request goes to TaskUtils.cancelIfActive
        // first; because the field is shared, a detail load started while a withdrawal calculation
        // is running replaces that calculation.
        TaskUtils.cancelIfActive(detailDisposable);
        getView().showLoading();
        detailDisposable = dataManager.fetchGoldStakingDetail(stakingId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(response -> {
                    getView().showDetail(response.getData());
                }, throwable -> {
                    ErrorMapper.reportError(getView(), throwable);
                });
    }

    public void calculateWithdrawal(String hashedId) {
        checkAttached();
        TaskUtils.cancelIfActive(detailDisposable);
        getView().showLoading();
        detailDisposable = dataManager.fetchGoldStakingWithdrawCalculation(hashedId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(response -> {
                    getView().showWithdrawCalculation(response.getData());
                }, throwable -> {
                    ErrorMapper.reportError(getView(), throwable);
                });
    }

    /**
     * On failure the presenter dismisses the PIN dialog itself before reporting the error; on
     * success only the PIN goes back to the view, through showWithdrawSuccess.
     */
    public void withdrawStaking(String pin, String hashid, Dialog pinDialog) {
        checkAttached();
        TaskUtils.cancelIfActive(detailDisposable);
        getView().showLoading();
        detailDisposable = dataManager.checkPin(pin, hashid)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(response -> {
                    getView().showWithdrawSuccess(pin);
                }, throwable -> {
                    getView().dismissDialog(pinDialog);
                    ErrorMapper.reportError(getView(), throwable);
                });
    }

    /**
     * Reads only the meta message of the payment status response and passes it to showMessage.
     */
    public void loadDetailByHash(String hashedId) {
        checkAttached();
        TaskUtils.cancelIfActive(detailDisposable);
        getView().showLoading();
        detailDisposable = dataManager.fetchPaymentStatus(hashedId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(it -> {
                    getView().showMessage(it.getMeta().getMessage());
                }, throwable -> {
                    ErrorMapper.reportError(getView(), throwable);
                });
    }


}
