package com.lanraren.apps.ui.activity_staking_gold_detail;

import android.app.Dialog;

import com.lanraren.apps.api.DataManager;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import h.c.r.b_2;

public final class StakingGoldDetailPresenter extends BasePresenter<StakingGoldDetailView> {

    /**
     * All four requests share this, so starting any one cancels whichever is still running and
     * only the latest answer reaches the view.
     */
    private b_2 detailDisposable;

    public StakingGoldDetailPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void loadStakingDetail(String stakingId) {
        // Fails unless a view is attached, since getView is called right after.
        checkAttached();
        TaskUtils.cancelIfActive(detailDisposable);
        getView().showLoading();
        detailDisposable = dataManager.fetchGoldStakingDetail(stakingId)
                .s(() -> getView().hideLoading())
                .i(RxSchedulers.ioToMain())
                .R(response -> {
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
                .s(() -> getView().hideLoading())
                .i(RxSchedulers.ioToMain())
                .R(response -> {
                    getView().showWithdrawCalculation(response.getData());
                }, throwable -> {
                    ErrorMapper.reportError(getView(), throwable);
                });
    }

    /**
     * If the PIN check fails, the dialog is dismissed before the error is reported. On success it
     * is left open and the PIN goes to showWithdrawSuccess.
     */
    public void withdrawStaking(String pin, String hashid, Dialog pinDialog) {
        checkAttached();
        TaskUtils.cancelIfActive(detailDisposable);
        getView().showLoading();
        detailDisposable = dataManager.checkPin(pin, hashid)
                .i(RxSchedulers.ioToMain())
                .s(() -> getView().hideLoading())
                .R(response -> {
                    getView().showWithdrawSuccess(pin);
                }, throwable -> {
                    getView().dismissDialog(pinDialog);
                    ErrorMapper.reportError(getView(), throwable);
                });
    }

    /**
     * Only the payment status meta message is shown. Its data is not used.
     */
    public void loadDetailByHash(String hashedId) {
        checkAttached();
        TaskUtils.cancelIfActive(detailDisposable);
        getView().showLoading();
        detailDisposable = dataManager.fetchPaymentStatus(hashedId)
                .s(() -> getView().hideLoading())
                .i(RxSchedulers.ioToMain())
                .R(it -> {
                    getView().showMessage(it.getMeta().getMessage());
                }, throwable -> {
                    ErrorMapper.reportError(getView(), throwable);
                });
    }


}
