/*
 * Runs the withdraw screen's network calls. Each public method checks that a view is attached,
 * cancels whatever request is still held in the one shared disposable, then starts a request on an
 * IO thread and delivers its result on the main thread. A success goes to a WithdrawWalletView
 * method and an error goes to ErrorMapper. Because every request shares one disposable, starting
 * any call cancels the one before it. History and sell drive the main loading indicator;
 * calculateWithdraw drives the separate calculate-loading flag instead.
 */
package com.lanraren.apps.ui.activity_withdraw_wallet;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.gold_history.sell.SellGoldResponse;
import com.lanraren.apps.data.model.wallet.withdraw.CalculateWithdrawResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawWalletPresenter extends BasePresenter<WithdrawWalletView> {
    /**
     * Holds the most recent request of any kind; each public method disposes it before replacing
     * it.
     */
    private Disposable disposable;

    public WithdrawWalletPresenter(TreasuryApiService dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    /**
     * Sends the wallet history id to the API's cancelTransaction call. No loading indicator is
     * shown, a successful response is dropped and a failure goes to ErrorMapper.
     */
    public final void loadGoldPrice(int walletHistoryId) {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        disposable = dataManager.cancelTransaction(walletHistoryId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(
                        response -> onGoldPriceLoaded(response),
                        throwable -> onGoldPriceError(this, throwable)
                );
    }

    /**
     * Arguments go to submitSellGold in the same order. Only pin and bankAccountId are checked for
     * null; goldCode and withdrawMethod are passed through as given.
     */
    public final void sellGold(
            double grossAmount,
            String pin,
            String goldCode,
            String withdrawMethod,
            String bankAccountId
    ) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        Intrinsics.checkNotNullParameter(bankAccountId, "bankAccountId");
        checkAttached();

        WithdrawWalletView withdrawView = getView();
        // A detached view here throws before any request starts.
        Intrinsics.checkNotNull(withdrawView);
        withdrawView.showLoading();

        // Dispose the earlier request so its callbacks cannot reach the view after this one
        // begins.
        TaskUtils.cancelIfActive(disposable);

        disposable = dataManager
                .submitSellGold(
                        grossAmount,
                        pin,
                        goldCode,
                        withdrawMethod,
                        bankAccountId
                )
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onSellFinally(this))
                .subscribe(
                        response -> onSellSuccess(this, response),
                        throwable -> onSellError(this, throwable)
                );
    }

    /**
     * doFinally runs after success, after error and on disposal, so the loading indicator is
     * hidden on every path.
     */
    private static void onSellFinally(WithdrawWalletPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        WithdrawWalletView withdrawView = (WithdrawWalletView) presenter.getView();
        Intrinsics.checkNotNull(withdrawView);
        withdrawView.hideLoading();
    }

    /**
     * The response data is cast to SellGoldResponse, so the sell endpoint must return that type in
     * its data.
     */
    private static void onSellSuccess(WithdrawWalletPresenter presenter, ApiResponse response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        WithdrawWalletView withdrawView = (WithdrawWalletView) presenter.getView();
        Intrinsics.checkNotNull(withdrawView);
        withdrawView.hideLoading();
        WithdrawWalletView resultView = (WithdrawWalletView) presenter.getView();
        Intrinsics.checkNotNull(resultView);
        resultView.showSellGoldResult((SellGoldResponse) response.getData());
    }

    private static void onSellError(WithdrawWalletPresenter presenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        WithdrawWalletView withdrawView = (WithdrawWalletView) presenter.getView();
        // The view is passed without a null check; ErrorMapper receives it as it is.
        ErrorMapper.reportError(withdrawView, throwable);
    }

    /**
     * Fetches the withdrawal history with the main loading indicator shown for the duration of the
     * request.
     */
    public final void loadWithdrawHistory() {
        checkAttached();
        WithdrawWalletView withdrawView = getView();
        Intrinsics.checkNotNull(withdrawView);
        withdrawView.showLoading();

        TaskUtils.cancelIfActive(disposable);

        disposable = dataManager.fetchWithdrawHistory()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onHistoryFinally(this))
                .subscribe(
                        response -> onHistoryLoaded(this, response),
                        throwable -> onHistoryError(this, throwable)
                );
    }

    private static void onHistoryFinally(WithdrawWalletPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        WithdrawWalletView withdrawView = (WithdrawWalletView) presenter.getView();
        Intrinsics.checkNotNull(withdrawView);
        withdrawView.hideLoading();
    }

    private static void onHistoryLoaded(WithdrawWalletPresenter presenter,
            ResponseDataPaginate response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The meta message must be non-null, or the following check throws before the view is
        // updated; it goes to the view together with the list.
        String message = response.getMeta().getMessage();
        Intrinsics.checkNotNullExpressionValue(message, "it.meta.message");
        WithdrawWalletView withdrawView = (WithdrawWalletView) presenter.getView();
        Intrinsics.checkNotNull(withdrawView);
        withdrawView.showWithdrawHistory(response.getData(), message);
    }

    private static void onHistoryError(WithdrawWalletPresenter presenter,
            Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        WithdrawWalletView withdrawView = (WithdrawWalletView) presenter.getView();
        ErrorMapper.reportError(withdrawView, throwable);
    }

    /**
     * Asks the API for the fee breakdown of withdrawing the amount to the bank account. It toggles
     * setCalculateLoading instead of showLoading, so the screen can show a local spinner.
     */
    public final void calculateWithdraw(String bankAccountId, double amount) {
        checkAttached();
        WithdrawWalletView withdrawView = getView();
        Intrinsics.checkNotNull(withdrawView);
        withdrawView.setCalculateLoading(true);
        TaskUtils.cancelIfActive(disposable);

        disposable = dataManager.calculateWithdraw(bankAccountId, amount)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onCalculateFinally(this))
                .subscribe(
                        response -> onCalculateSuccess(this, response),
                        throwable -> onCalculateError(this, throwable)
                );
    }

    /**
     * Clears the calculate flag on success, error or disposal.
     */
    private static void onCalculateFinally(WithdrawWalletPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        WithdrawWalletView withdrawView = (WithdrawWalletView) presenter.getView();
        Intrinsics.checkNotNull(withdrawView);
        withdrawView.setCalculateLoading(false);
    }

    /**
     * The response data is cast to CalculateWithdrawResponse before it reaches the view.
     */
    private static void onCalculateSuccess(WithdrawWalletPresenter presenter, ApiResponse response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        WithdrawWalletView withdrawView = (WithdrawWalletView) presenter.getView();
        Intrinsics.checkNotNull(withdrawView);
        withdrawView.showCalculateResult((CalculateWithdrawResponse) response.getData());
    }

    private static void onCalculateError(WithdrawWalletPresenter presenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        WithdrawWalletView withdrawView = (WithdrawWalletView) presenter.getView();
        ErrorMapper.reportError(withdrawView, throwable);
    }

    /**
     * Success handler for loadGoldPrice; it does nothing with the response.
     */
    private static void onGoldPriceLoaded(BaseResponse response) {
    }

    private static void onGoldPriceError(WithdrawWalletPresenter presenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        WithdrawWalletView withdrawView = (WithdrawWalletView) presenter.getView();
        ErrorMapper.reportError(withdrawView, throwable);
    }
}
