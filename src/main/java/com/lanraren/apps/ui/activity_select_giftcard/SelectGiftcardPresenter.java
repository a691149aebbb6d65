/*
 * Runs the gift card screen's server calls: loading designs, calculating a buy, checking a PIN and
 * selling gold. All four share one disposable, and each cancels whatever request is still running
 * before starting its own, so only the latest call delivers results. Each call shows loading first
 * and hides it in doFinally. The sell call chains a profile reload and keeps the sell result in a
 * field until that reload finishes, then hands both the dialog and the stored result to the view.
 */
package com.lanraren.apps.ui.activity_select_giftcard;

import android.app.Dialog;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.PostTrancastion;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.calculate.Calculate;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.giftcard.GiftCardDesignResponse;
import com.lanraren.apps.data.model.gold_history.sell.SellGoldResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SelectGiftcardPresenter extends BasePresenter<SelectGiftcardView> {

    /**
     * Shared by all four requests, so starting any one of them disposes the one in flight.
     */
    private Disposable disposable;
    private TreasuryApiService presenterDataManager;
    /**
     * Bridges the two steps of the sell chain, because the profile response replaces the sell
     * response in the stream.
     */
    private SellGoldResponse sellGoldResponse;

    public SelectGiftcardPresenter(TreasuryApiService dataManager) {
        super();
        this.presenterDataManager = dataManager;
        // Both fields get the same service, and the requests below go through the inherited
        // dataManager.
        this.dataManager = dataManager;
    }

    public final void calculateBuy(final Calculate calc) {
        // Runs before getView so that no view call is made without an attached view.
        checkAttached();
        getView().showLoading();

        TaskUtils.cancelIfActive(disposable);

        this.disposable = dataManager.calculateBuy(calc)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideProgressAfterCalculate(this))
                .subscribe(resp -> onCalculateBuySuccess(this, resp),
                        t -> onCalculateBuyError(this, t));
    }

    private static final void hideProgressAfterCalculate(SelectGiftcardPresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static final void onCalculateBuySuccess(SelectGiftcardPresenter presenter, ApiResponse response) {
        // The cast assumes the response data is a CalculateBuyResponse.
        presenter.getView().showCalculateBuy((CalculateBuyResponse) response.getData());
    }

    private static final void onCalculateBuyError(SelectGiftcardPresenter presenter, Throwable throwable) {
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    public final void verifyPin(final String pin, final Dialog dialog, final String type) {
        checkAttached();
        getView().showLoading();

        TaskUtils.cancelIfActive(disposable);

        this.disposable = dataManager.checkPin(pin, type)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideProgressAfterVerify(this))
                .subscribe(resp -> onPinVerified(this, pin, dialog, resp),
                        t -> onPinVerifyError(this, dialog, t));
    }

    private static final void hideProgressAfterVerify(SelectGiftcardPresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static final void onPinVerified(SelectGiftcardPresenter presenter, String pin, Dialog dialog, ApiResponse response) {
        // The response body is ignored: a successful response alone counts as an accepted PIN, and
        // the pin and dialog go back to the view unchanged.
        presenter.getView().proceedWithSell(pin, dialog);
    }

    private static final void onPinVerifyError(SelectGiftcardPresenter presenter, Dialog dialog, Throwable throwable) {
        // The dialog is closed before the error is shown, so the error is not hidden behind it.
        presenter.getView().dismissDialog(dialog);
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    public final void sellGold(final String imageCat, final PostTrancastion sellGoldTranctions,
                               final Dialog dialog) {
        checkAttached();

        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();

        this.disposable = dataManager.sellGoldTransaction(imageCat, sellGoldTranctions)
                .compose(RxSchedulers.ioToMain())
                .flatMap(resp -> mapSellGoldResponse(this, resp))
                .doFinally(() -> hideProgressAfterSell(this))
                .subscribe(dataResp -> onSellSuccess(this, dialog, (ApiResponse) dataResp),
                        t -> onSellError(SelectGiftcardPresenter.this, (Throwable) t));
    }

    private static final void hideProgressAfterSell(SelectGiftcardPresenter presenter) {
        presenter.getView().hideLoading();
    }

    // Keeps the sell result, then reloads the profile
    private static final ObservableSource mapSellGoldResponse(SelectGiftcardPresenter presenter, ApiResponse response) {
        // A null response stores null, and showSellSuccess later receives that null.
        presenter.setSellGoldResponse(response == null ? null : (SellGoldResponse) response.getData());
        return presenter.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
    }

    private static final void onSellSuccess(SelectGiftcardPresenter presenter, Dialog dialog, ApiResponse dataResponse) {
        // The profile is saved before the view is told, so the success screen can read the updated
        // profile.
        AppPreferences.setProfile((Profile) dataResponse.getData());
        presenter.getView().showSellSuccess(presenter.getSellGoldResponse(), dialog);
    }

    private static final void onSellError(SelectGiftcardPresenter presenter, Throwable throwable) {
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    public final void setSellGoldResponse(SellGoldResponse sellGoldResponse) {
        this.sellGoldResponse = sellGoldResponse;
    }

    public final SellGoldResponse getSellGoldResponse() {
        return sellGoldResponse;
    }

    public final void loadGiftCardDesigns() {
        getView().showLoading();
        checkAttached();

        TaskUtils.cancelIfActive(disposable);

        this.disposable = dataManager.fetchGiftCardDesigns()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideProgressAfterLoad(SelectGiftcardPresenter.this))
                .subscribe(resp -> onGiftCardsLoaded(SelectGiftcardPresenter.this, resp),
                        t -> onGiftCardsError(SelectGiftcardPresenter.this, t));
    }

    private static final void hideProgressAfterLoad(SelectGiftcardPresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static final void onGiftCardsLoaded(SelectGiftcardPresenter presenter, ApiResponse response) {
        SelectGiftcardView view = presenter.getView();
        // Unchecked cast of the response data. If the list is null, checkNotNull throws, and
        // RxJava's lambda observer passes that to onGiftCardsError.
        List<GiftCardDesignResponse> designList = (List<GiftCardDesignResponse>) response.getData();
        Intrinsics.checkNotNull(designList);
        view.showGiftCards(designList);
    }

    private static final void onGiftCardsError(SelectGiftcardPresenter presenter, Throwable throwable) {
        ErrorMapper.reportError(presenter.getView(), throwable);
    }
}
