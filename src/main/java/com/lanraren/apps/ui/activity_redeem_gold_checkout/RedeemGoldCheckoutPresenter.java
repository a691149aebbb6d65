/*
 * Drives the checkout screen's server calls: the minting calculation, the PIN check, the minting
 * submission, the address list and the shipping providers. Each method checks that a view is
 * attached, cancels the previous request held in its slot and shows loading. It then runs the
 * TreasuryApiService call through RxSchedulers.ioToMain, hides loading in doFinally and hands the
 * unwrapped data to one RedeemGoldCheckoutView callback. Failures go through
 * ErrorMapper.reportError, except for the PIN check, which reports to the view together with its
 * dialog.
 */
package com.lanraren.apps.ui.activity_redeem_gold_checkout;

import android.app.Dialog;
import android.view.View;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.redeem.calculate.PostCalculate;
import com.lanraren.apps.data.model.redeem.calculate.PostMintingTransaction;
import com.lanraren.apps.data.model.shipping_provider.PostShippingProvider;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;

public final class RedeemGoldCheckoutPresenter extends BasePresenter<RedeemGoldCheckoutView> {

    /**
     * Shared by four methods, so starting a calculation, PIN check, submission or address load
     * cancels whichever of those is still running.
     */
    private Disposable disposable;

    /**
     * Kept separate so that a shipping-provider lookup neither cancels nor is cancelled by the
     * requests held in disposable.
     */
    private Disposable shippingDisposable;

    /**
     * Assigns the dataManager field declared outside this class, which every request method reads.
     */
    public RedeemGoldCheckoutPresenter(@NotNull TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public final void calculateMinting(PostCalculate postCalculateMinting) {
        checkAttached();
        // Cancelling comes before showLoading. If cancelIfActive disposes the old chain, RxJava
        // runs that chain's doFinally hideLoading at that point, so it cannot hide the new
        // indicator.
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();
        disposable = dataManager.calculateRedeem(postCalculateMinting)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(
                        response -> getView().showCalculation(response.getData()),
                        throwable -> ErrorMapper.reportError(getView(), throwable)
                );
    }

    /**
     * Echoes pin, dialog and from back to the view on either outcome, so the view can act on the
     * same dialog.
     */
    public final void verifyPin(final String pin, final Dialog dialog, final String from) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();
        disposable = dataManager.checkPin(pin, from)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(
                        response -> getView().onPinVerified(pin, dialog, from),
                        throwable -> {
                            // onPinFailed runs before showError, and both receive the dialog the
                            // PIN was entered in.
                            getView().onPinFailed(pin, dialog, from);
                            getView().showError(dialog, throwable);
                        }
                );
    }

    public final void submitMinting(PostMintingTransaction postMintingTransaction) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();
        disposable = dataManager.submitMintingTransaction(postMintingTransaction)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(
                        response -> getView().showMintingResult(response.getData()),
                        throwable -> ErrorMapper.reportError(getView(), throwable)
                );
    }

    public final void loadAddresses() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();
        disposable = dataManager.fetchAddressList()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(
                        dataResponse -> getView().showAddresses(dataResponse.getData()),
                        throwable -> ErrorMapper.reportError(getView(), throwable)
                );
    }

    /**
     * The holder view travels unchanged to showShippingProvider, so the result can be placed in
     * the row that asked for it.
     */
    public final void loadShippingProvider(PostShippingProvider postShippingProvider, final View holder) {
        checkAttached();
        TaskUtils.cancelIfActive(shippingDisposable);

        getView().showLoading();
        shippingDisposable = dataManager.submitShippingProvider(postShippingProvider)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(
                        dataResponse -> getView().showShippingProvider(dataResponse.getData(), holder),
                        throwable -> ErrorMapper.reportError(getView(), throwable)
                );
    }
}
