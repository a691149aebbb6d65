/*
 * Runs voucher requests against TreasuryApiService and feeds the results into a VoucherView: price
 * calculation, PIN check, transaction cancel, voucher code check, voucher posting and the voucher
 * screen load. Each public method calls checkAttached, then builds an Rx chain whose doFinally
 * hides loading and whose errors go to ErrorMapper.reportError. Posting and screen loading chain
 * further requests with flatMap and update the view between steps. Posting also keeps the server's
 * message for display after the profile reload.
 */
package com.lanraren.apps.voucher;

import android.app.Dialog;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.CheckPINResponse;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.calculate.Calculate;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;
import com.lanraren.apps.data.model.voucher.PostVoucherResponse;
import com.lanraren.apps.data.model.voucher.VoucherCheckResponse;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Every callback is a static helper that takes the presenter explicitly. All requests share
 * the subscription field, so starting any one replaces whichever was pending.
 */
public final class VoucherPresenter extends BasePresenter<VoucherView> {

    private Disposable subscription;
    /**
     * Holds the meta message of the last voucher post until onVoucherApplied shows it; setMessage
     * is public, so outside callers can replace it before then.
     */
    private String message = "";

    public VoucherPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Disposes before the base detach, as the doFinally that disposing runs still needs the view.
     */
    @Override
    public void detachView() {
        if (subscription != null) subscription.dispose();
        super.detachView();
    }

    /**
     * voucherInfo is not sent with the request; the lambda carries it through and hands it to
     * showCalculation next to the result.
     */
    public final void calculateVoucher(final Calculate calculate, final VoucherCheckResponse voucherInfo) {
        checkAttached();

        getView().showLoading();
        TaskUtils.cancelIfActive(subscription);
        subscription = dataManager.calculateBuy(calculate).compose(RxSchedulers.ioToMain()).doFinally(() -> hideProgressAfterCalculate(this)).subscribe(response -> onCalculateSuccess(this, voucherInfo, response), e -> onCalculateError(this, e));
    }

    private static final void onCalculateError(final VoucherPresenter presenter, final Throwable error) {
        ErrorMapper.reportError(presenter.getView(), error);
    }

    private static final void hideProgressAfterCalculate(final VoucherPresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static final void onCalculateSuccess(final VoucherPresenter presenter, final VoucherCheckResponse voucherInfo, final ApiResponse response) {
        presenter.getView().hideLoading();
        // If the data is not a CalculateBuyResponse, the cast throws and RxJava sends that to
        // onCalculateError.
        presenter.getView().showCalculation((CalculateBuyResponse) response.getData(), voucherInfo);
    }

    /**
     * The lambdas capture pin and dialog: on success both go to onPinChecked, and on failure the
     * dialog is dismissed before the error is reported.
     */
    public final void verifyPin(final String pin, final String message, final Dialog dialog) {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(this.subscription);
        this.subscription = this.dataManager.checkPin(pin, message).compose(RxSchedulers.ioToMain()).doFinally(() -> hideProgressAfterPin(this))
                .subscribe(response -> onPinSuccess(this, pin, dialog, response), e -> onPinError(this, dialog, e));
    }

    private static final void hideProgressAfterPin(final VoucherPresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static final void onPinSuccess(final VoucherPresenter presenter, final String pin, final Dialog dialog, final ApiResponse response) {
        presenter.getView().hideLoading();
        VoucherView view = presenter.getView();
        Object data = response.getData();
        view.onPinChecked(pin, (CheckPINResponse) data, dialog);
    }

    private static final void onPinError(final VoucherPresenter presenter, final Dialog dialog, final Throwable error) {
        presenter.getView().dismissDialog(dialog);
        ErrorMapper.reportError(presenter.getView(), error);
    }

    /**
     * Unlike the other requests, this one does not call showLoading. Its success result goes to
     * ignoreResponse, so only failures reach the view.
     */
    public final void cancelVoucher(int transactionId) {
        this.checkAttached();
        TaskUtils.cancelIfActive(subscription);
        this.subscription = this.dataManager
                .cancelTransaction(transactionId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideProgressAfterCancel(this))
                .subscribe(response -> ignoreResponse(response), e -> onCancelError(this, e));
    }

    private static final void hideProgressAfterCancel(final VoucherPresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static final void onCancelError(final VoucherPresenter presenter, final Throwable error) {
        ErrorMapper.reportError(presenter.getView(), error);
    }


    /**
     * Runs two requests in sequence. fetchVoucher posts the code, applyVoucherMeta handles that
     * response and returns fetchProfile, and onVoucherApplied receives the profile response, not
     * the voucher one. An error in either request, or a failed cast, ends the chain at
     * onApplyError, and the profile is then not stored.
     */
    public final void applyVoucher(final String code) {
        this.checkAttached();
        TaskUtils.cancelIfActive(this.subscription);
        getView().showLoading();
        // After the voucher is posted the profile is reloaded
        this.subscription =
                this.dataManager.fetchVoucher(code)
                        .compose(RxSchedulers.ioToMain())
                        .flatMap(response -> applyVoucherMeta(this, response))
                        .doFinally(() -> hideProgressAfterApply(this))
                        .subscribe(response -> onVoucherApplied(this, (ApiResponse) response), e -> onApplyError(this, e));
    }

    private static final ObservableSource<? extends ApiResponse> applyVoucherMeta(final VoucherPresenter presenter, final ApiResponse dataResponse) {
        // getMeta() is not checked, so a response without meta throws here and the chain ends at
        // onApplyError before the profile request.
        String message = dataResponse.getMeta().getMessage();
        // Stored now because the chain's final value is the profile response, which no longer
        // carries this message.
        presenter.setMessage(message);
        VoucherView view = presenter.getView();
        PostVoucherResponse data = (PostVoucherResponse) dataResponse.getData();
        // Null data gives null for both flags passed to showFirstTrxStatus; the view is updated
        // before the profile request is made.
        String isFirstTrx = data == null ? null : data.isFirstTrx();
        PostVoucherResponse voucherData = (PostVoucherResponse) dataResponse.getData();
        view.showFirstTrxStatus(isFirstTrx, voucherData != null ? voucherData.isFirstTrxVoucher() : null);
        return presenter.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
    }

    private static final void hideProgressAfterApply(final VoucherPresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static final void onVoucherApplied(final VoucherPresenter presenter, final ApiResponse dataResponse) {
        // Replaces the saved profile with the one just fetched, before the stored message is
        // shown.
        AppPreferences.setProfile((Profile) dataResponse.getData());

        presenter.getView().hideLoading();
        presenter.getView().showMessage(presenter.getMessage());
    }

    private static final void onApplyError(final VoucherPresenter presenter, final Throwable error) {
        ErrorMapper.reportError(presenter.getView(), error);
    }

    public final void checkVoucher(String code) {
        checkAttached();

        getView().showLoading();
        TaskUtils.cancelIfActive(subscription);
        subscription = dataManager.fetchVoucherCheck(code)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideProgressAfterCheck(this))
                .subscribe(response -> onVoucherChecked(this, response), e -> onCheckError(this, e));
    }

    private static final void hideProgressAfterCheck(VoucherPresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static final void onVoucherChecked(VoucherPresenter presenter, ApiResponse response) {
        presenter.getView().hideLoading();
        VoucherView view = presenter.getView();
        Object data = response.getData();
        view.showVoucherCheck((VoucherCheckResponse) data);
    }

    private static final void onCheckError(VoucherPresenter presenter, Throwable err) {
        ErrorMapper.reportError(presenter.getView(), err);
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Runs three requests in a chain. fetchMarketplace shows the marketplace list and starts the
     * history request, fetchHistory shows history and starts the popup request, and onPopupLoaded
     * shows the popup. A failure at any step goes to onPopupError and skips the later steps, while
     * view updates already made stay.
     */
    public final void loadVouchers() {
        this.checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(this.subscription);
        // Marketplace, then history, then the promotion popup
        this.subscription =
                this.dataManager
                        .fetchVoucherMarketplace()
                        .compose(RxSchedulers.ioToMain())
                        .doFinally(() -> hideProgressAfterLoad(this))
                        .flatMap(response -> fetchMarketplace(this, response))
                        .flatMap(paginate -> fetchHistory(this, (ResponseDataPaginate) paginate))
                        .subscribe(response -> onPopupLoaded(this, (ApiResponse) response), e -> onPopupError(this, e));
    }

    private static final void hideProgressAfterLoad(final VoucherPresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static final ObservableSource<? extends ResponseDataPaginate> fetchMarketplace(final VoucherPresenter presenter, final ApiResponse it) {
        // The marketplace is shown before the history request is returned, so it stays visible
        // even if history or the popup later fails.
        presenter.getView().showMarketplace((List) it.getData());
        return presenter.dataManager.fetchVoucherHistory().compose(RxSchedulers.ioToMain());
    }

    private static final ObservableSource<? extends ApiResponse> fetchHistory(final VoucherPresenter presenter, final ResponseDataPaginate it) {
        VoucherView view = presenter.getView();
        List data = it.getData();
        String message = it.getMeta().getMessage();
        // Only the list from this response is passed, together with its meta message.
        view.showHistory(data, message);
        return presenter.dataManager.fetchPromotionPopup(3).compose(RxSchedulers.ioToMain());
    }

    private static final void onPopupLoaded(final VoucherPresenter presenter, final ApiResponse response) {
        presenter.getView().hideLoading();
        presenter.getView().showPopup((PopupPromotionResponse) response.getData());
    }

    private static final void onPopupError(final VoucherPresenter presenter, final Throwable error) {
        ErrorMapper.reportError(presenter.getView(), error);
    }

    // The result of a cancellation is not used
    private static final void ignoreResponse(BaseResponse response) {}
}
