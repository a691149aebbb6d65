/*
 * Drives the payment detail screen. Every public method runs the same steps: check that a view is
 * attached, show loading, cancel the previous request, start one request through the
 * TreasuryApiService, hide loading in doFinally, and pass the payload or error to the view. All
 * requests except the promotion-code load share one disposable, so starting any of them cancels
 * whichever is still running. The promotion-code load has its own disposable and can overlap with
 * the others. The giftcard and zakat calculations first fetch the profile and show it, then run
 * the calculation.
 */
package com.lanraren.apps.ui.activity_payment_detail;

import android.app.Dialog;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.buy_gold.PostApplyPromo;
import com.lanraren.apps.data.model.calculate.Calculate;
import com.lanraren.apps.data.model.giftcard.calculate.PostCalculateGiftcard;
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculate;
import com.lanraren.apps.data.model.voucher_reseller.PostVoucherResellerCalculate;
import com.lanraren.apps.data.model.zakat.calculate.PostCalculateZakat;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

/**
 * Presenter for PaymentDetailActivity.
 * All API calls use RxSchedulers.ioToMain().
 */
public final class PaymentDetailPresenter extends BasePresenter<PaymentDetailView> {

    // ── State ─────────────────────────────────────────────────────────────────

    private Disposable disposable;

    /**
     * The service is stored in the dataManager field inherited from BasePresenter, which every
     * request method reads.
     */
    public PaymentDetailPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    // ── Transaction detail ──────────────────────────────────────────────────

    public void loadTransactionDetail(String transactionId) {
        // A view must already be attached, since getView is dereferenced right after this check.
        checkAttached();
        getView().showLoading();
        // Cancelling first means only the latest request's result reaches the view. For example,
        // if calculateBuy is followed quickly by applyPromo, the buy calculation is disposed and
        // only the promo message is shown.
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager
                .fetchTemanTreasuryBuyInfo(transactionId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideTransactionLoading)
                .subscribe(
                        dataResponse -> {
                            // The null check covers a view that detached while the request ran. If
                            // the payload is null, requireNonNull throws inside onNext, and RxJava
                            // routes that to the error handler.
                            if (getView() != null)
                                getView().showTransactionDetail(Objects.requireNonNull(dataResponse.getData()));
                        },
                        this::handleTransactionDetailError
                );
    }

    /**
     * Runs when the chain completes, fails or is disposed, so loading is cleared on every path.
     */
    private void hideTransactionLoading() { getView().hideLoading(); }

    private void handleTransactionDetailError(Throwable error) throws Exception {
        ErrorMapper.reportError(getView(), error);
    }

    // ── Bonus gold  ──────────────────────────────────────────────────

    public void calculateBuyGoldPrice(double productVal, double basePrice, String currency) {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager
                .fetchBonusGold(productVal, basePrice, currency)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideBuyPriceLoading)
                .subscribe(
                        response -> {
                            // The bonus-gold payload is passed on unchanged for the view to
                            // render.
                            if (getView() != null) getView().showBonusGold(Objects.requireNonNull(response.getData()));
                        },
                        this::handleBonusGoldError
                );
    }

    private void hideBuyPriceLoading() { getView().hideLoading(); }

    private void handleBonusGoldError(Throwable error) throws Exception {
        ErrorMapper.reportError(getView(), error);
    }

    // ── Promo ─────────────────────────────────────────────────────────────────

    public void applyPromo(PostApplyPromo postApplyPromo) {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager
                .applyPromo(postApplyPromo)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hidePromoLoading)
                .subscribe(
                        response -> {
                            // A promo reply carries no payload for the view; only the server's
                            // meta message is shown.
                            if (getView() != null) getView().showMessage(response.getMeta().getMessage());
                        },
                        this::handlePromoError
                );
    }

    private void hidePromoLoading() { getView().hideLoading(); }

    private void handlePromoError(Throwable error) throws Exception {
        ErrorMapper.reportError(getView(), error);
    }

    public void calculateVoucherReseller(PostVoucherResellerCalculate postVoucherResellerCalculate) {
        checkAttached();
        PaymentDetailView view = getView();
        // Unlike most siblings, this method tolerates a view that getView returns as null after
        // the attach check.
        if (view != null) view.showLoading();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.calculateVoucherReseller(postVoucherResellerCalculate)
                .doFinally(this::hideVoucherLoading)
                .compose(RxSchedulers.ioToMain())
                .subscribe(
                        response -> {
                            if (getView() != null) getView().showVoucherResellerResult(Objects.requireNonNull(response.getData()));
                        },
                        this::handleVoucherError
                );
    }

    private void hideVoucherLoading() { getView().hideLoading(); }

    private void handleVoucherError(Throwable error) throws Exception {
        ErrorMapper.reportError(getView(), error);
    }

    // ── Giftcard ─────────────────────────────────────────────────────────────

    public void calculateGiftcard(PostCalculateGiftcard postCalculateGiftcard) {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.fetchProfile()
                .compose(RxSchedulers.ioToMain())
                .flatMap((ApiResponse<Profile> profileResponse) -> {
                    getView().showProfile(profileResponse.getData());
                    return dataManager.calculateGiftcard(postCalculateGiftcard)
                            .compose(RxSchedulers.ioToMain());
                })
                .doFinally(this::hideGiftcardLoading)
                .subscribe(
                        response -> {
                            getView().showGiftcardCalculation(Objects.requireNonNull(response.getData()));
                        },
                        this::handleGiftcardError
                );
    }

    private void hideGiftcardLoading() { getView().hideLoading(); }

    private void handleGiftcardError(Throwable error) throws Exception {
        ErrorMapper.reportError(getView(), error);
    }

    /**
     * Kept separate from disposable so that loading promotion codes neither cancels nor is
     * cancelled by a calculation.
     */
    private Disposable pendingDisposable;

    public void loadPromotionCodes() {
        checkAttached();
        // Cancels only an earlier promotion-code load that is still running.
        TaskUtils.cancelIfActive(pendingDisposable);
        PaymentDetailView view = getView();
        if (view != null) view.showLoading();
        pendingDisposable = dataManager.fetchPromotionCodes()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hidePromotionLoading)
                .subscribe(
                        response -> {
                            if (getView() != null) getView().showPromotionCodes(Objects.requireNonNull(response.getData()));
                        },
                        this::handlePromotionCodesError
                );
    }

    private void hidePromotionLoading() {
        PaymentDetailView view = getView();
        if (view != null) view.hideLoading();
    }

    private void handlePromotionCodesError(Throwable error) throws Exception {
        ErrorMapper.reportError(getView(), error);
    }

    // ── Zakat ─────────────────────────────────────────────────────────────────

    public void calculateZakat(PostCalculateZakat postCalculateZakat) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        PaymentDetailView view = getView();
        if (view != null) view.showLoading();
        disposable = dataManager.fetchProfile()
                .compose(RxSchedulers.ioToMain())
                .flatMap((ApiResponse<Profile> profileResponse) -> {
                    // As with the giftcard flow, the profile is shown before the zakat calculation
                    // is requested. A profile failure skips the calculation and reaches
                    // handleZakatError.
                    getView().showProfile(profileResponse.getData());
                    return dataManager.calculateZakat(postCalculateZakat)
                            .compose(RxSchedulers.ioToMain());
                })
                .doFinally(this::hideZakatLoading)
                .subscribe(
                        calc -> { if (getView() != null) getView().showZakatResult(Objects.requireNonNull(calc.getData())); },
                        this::handleZakatError
                );
    }

    private void hideZakatLoading() {
        PaymentDetailView view = getView();
        if (view != null) view.hideLoading();
    }

    private void handleZakatError(Throwable error) throws Exception {
        ErrorMapper.reportError(getView(), error);
    }

    // ── PIN ───────────────────────────────────────────────────────────────────

    public void verifyPin(String pin, String token, Dialog dialog) {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);
        // The dialog is passed through unchanged so the view can act on it after success or
        // failure.
        disposable = dataManager.checkPin(pin, token)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hidePinLoading)
                .subscribe(
                        dataResponse -> getView().showPinVerified(pin, Objects.requireNonNull(dataResponse.getData()), dialog),
                        error -> getView().showPinError(dialog, error)
                );
    }

    private void hidePinLoading() { getView().hideLoading(); }

    // ── Direct purchase ──────────────────────────────────────────────────────

    public void calculateDirectPurchase(String amount, String id) {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager
                .calculateDirectPurchase(amount, "bigorder", id)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideDirectPurchaseLoading)
                .subscribe(
                        dataResponse -> {
                            getView().showDirectPurchase(Objects.requireNonNull(dataResponse.getData()));
                        },
                        this::handleDirectPurchaseError
                );
    }

    private void hideDirectPurchaseLoading() { getView().hideLoading(); }

    private void handleDirectPurchaseError(Throwable error) throws Exception {
        ErrorMapper.reportError(getView(), error);
    }

    // ── Buy calculation ───────────────────────────────────────────────────────

    public void calculateBuy(Calculate calculate) {
        checkAttached();
        PaymentDetailView view = getView();
        if (view != null) view.showLoading();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager
                .calculateBuy(calculate)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideBuyCalcLoading)
                .subscribe(
                        calc -> { getView().showBuyCalculation(Objects.requireNonNull(calc.getData()), calc.getMeta().getMessage()); },
                        this::handleBuyCalcError
                );
    }

    private void hideBuyCalcLoading() {
        PaymentDetailView view = getView();
        if (view != null) view.hideLoading();
    }

    private void handleBuyCalcError(Throwable error) throws Exception {
        ErrorMapper.reportError(getView(), error);
    }

    // ── Recalculate ───────────────────────────────────────────────────────────

    public void recalculateBuy(Calculate calc) {
        checkAttached();
        PaymentDetailView view = getView();
        if (view != null) view.showLoading();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager
                .calculateBuy(calc)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideRecalcLoading)
                .subscribe(
                        dataResponse -> { if (getView() != null) getView().showRecalculation(Objects.requireNonNull(dataResponse.getData())); },
                        this::handleRecalcError
                );
    }

    private void hideRecalcLoading() {
        PaymentDetailView view = getView();
        if (view != null) view.hideLoading();
    }

    private void handleRecalcError(Throwable error) throws Exception {
        ErrorMapper.reportError(getView(), error);
    }

    // ── Buy Gold Kartanu ──────────────────────────────────────────────────────

    public void fetchBuyGoldKartanu(String id) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        PaymentDetailView view = getView();
        if (view != null) view.showLoading();
        disposable = dataManager
                .fetchBuyKartanu(id)
                .doFinally(this::hideFetchLoading)
                .compose(RxSchedulers.ioToMain())
                .subscribe(
                        dataResponse -> { if (getView() != null) getView().showBuyGoldKartanu(Objects.requireNonNull(dataResponse.getData())); },
                        this::handleFetchError
                );
    }

    private void hideFetchLoading() {
        PaymentDetailView view = getView();
        if (view != null) view.hideLoading();
    }

    private void handleFetchError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    // ── Gold Staking ──────────────────────────────────────────────────────────


    public void calculateGoldStaking(GoldStakingCalculate goldStakingCalculate) {
        checkAttached();
        PaymentDetailView view = getView();
        if (view != null) view.showLoading();
        TaskUtils.cancelIfActive(disposable);
        // The staking payload goes to showGoldStakingResult, and failures go through ErrorMapper
        // like the other calculations.
        disposable = dataManager.calculateGoldStaking(goldStakingCalculate)
                .doFinally(this::hideGoldStakingLoading)
                .compose(RxSchedulers.ioToMain())
                .subscribe(
                        response -> {
                            if (getView() != null) getView().showGoldStakingResult(Objects.requireNonNull(response.getData()));
                        },
                        this::handleStakingError
                );
    }

    private void hideGoldStakingLoading() { getView().hideLoading(); }

    private void handleStakingError( Throwable error) throws Exception {
        ErrorMapper.reportError(getView(), error);
    }
}
