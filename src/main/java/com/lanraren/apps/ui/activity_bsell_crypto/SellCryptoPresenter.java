/*
 * Drives SellCryptoView from TreasuryApiService calls, each run through RxSchedulers.ioToMain.
 * Three disposable slots decide what cancels what. calculate, submitSell and loadCryptoList share
 * mainDisposable, so starting any of them cancels whichever of the three is still running.
 * loadSellHistory and loadProfile each own a slot and only cancel their own earlier call. Each
 * public request method first calls checkAttached. Every callback re-reads getView and skips the
 * view when it is null, but errors still go to ErrorMapper.reportError. Requests that show a
 * loading indicator hide it in doFinally, so hideLoading follows success, failure or disposal
 * alike.
 */
package com.lanraren.apps.ui.activity_bsell_crypto;

import android.app.Dialog;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.ResponseDataList;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.crypto.CryptoCalculateResponse;
import com.lanraren.apps.data.model.crypto.CryptoSellHistoryResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SellCryptoPresenter extends BasePresenter<SellCryptoView> {
    /**
     * Slot used only by loadSellHistory.
     */
    private Disposable historyDisposable;
    /**
     * Slot used only by loadProfile.
     */
    private Disposable profileDisposable;
    /**
     * Shared by calculate, submitSell and loadCryptoList, so these three cancel one another.
     */
    private Disposable mainDisposable;

    /**
     * Echoes isAmount and isFromField back unchanged, so the view can tell which input produced
     * the result. Only isAmount was sent to the API.
     */
    private static final void onCalculateSuccess(SellCryptoPresenter sellCryptoPresenter, boolean $isAmount, boolean $isFromField, ApiResponse response) {
        Intrinsics.checkNotNullParameter(sellCryptoPresenter, "this$0");
        SellCryptoView view = (SellCryptoView)sellCryptoPresenter.getView();
        if (view != null) {
            view.showCalculation((CryptoCalculateResponse)response.getData(), $isAmount, $isFromField);
        }
    }

    private static final void onCalculateError(SellCryptoPresenter sellCryptoPresenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(sellCryptoPresenter, "this$0");
        ErrorMapper.reportError((MvpView)sellCryptoPresenter.getView(), throwable);
    }

    /**
     * Shows no loading indicator, unlike the other requests. Repeated calls keep only the newest
     * request because the previous one is cancelled, and a pending sell or crypto-list load is
     * cancelled too.
     */
    public final void calculate(Double amountIdr, String cryptoId, String cryptoType, String inputType, boolean isAmount, boolean isFromField) {
        this.checkAttached();
        TaskUtils.cancelIfActive(this.mainDisposable);
        this.mainDisposable = this.dataManager.calculateCrypto(amountIdr, cryptoId, cryptoType, inputType, isAmount).compose(RxSchedulers.ioToMain()).subscribe((it) -> {
            onCalculateSuccess(this, isAmount, isFromField, it);
        }, (throwable) -> {
            onCalculateError(this, throwable);
        });
    }

    /**
     * Leaves the dialog passed to submitSell alone; only onSellError dismisses it.
     */
    private static final void onSellSuccess(SellCryptoPresenter sellCryptoPresenter, ApiResponse it) {
        Intrinsics.checkNotNullParameter(sellCryptoPresenter, "this$0");
        SellCryptoView view = (SellCryptoView)sellCryptoPresenter.getView();
        if (view != null) {
            String message = it.getMeta().getMessage();
            Intrinsics.checkNotNullExpressionValue(message, "it.meta.message");
            view.showMessage(message);
        }
    }

    /**
     * Dismisses the dialog first, then reports the error. The report runs even when the view is
     * detached.
     */
    private static final void onSellError(SellCryptoPresenter sellCryptoPresenter, Dialog $dialog, Throwable throwable) {
        Intrinsics.checkNotNullParameter(sellCryptoPresenter, "this$0");
        Intrinsics.checkNotNullParameter($dialog, "$dialog");

        SellCryptoView view = (SellCryptoView)sellCryptoPresenter.getView();

        if (view != null) {
            view.dismissDialog($dialog);
        }
        ErrorMapper.reportError((MvpView)sellCryptoPresenter.getView(), throwable);
    }

    private static final void onSellComplete(SellCryptoPresenter sellCryptoPresenter) {
        Intrinsics.checkNotNullParameter(sellCryptoPresenter, "this$0");
        SellCryptoView view = (SellCryptoView)sellCryptoPresenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Sends the order through submitTopupRequest together with cryptoC and cryptoR. dialog must be
     * non-null, although only the failure path uses it.
     */
    public final void submitSell(Double amountIdr, String cryptoId, String cryptoType, String inputType, Double cryptoC, Double cryptoR, Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.checkAttached();
        TaskUtils.cancelIfActive(this.mainDisposable);
        SellCryptoView view = (SellCryptoView)this.getView();
        if (view != null) {
            view.showLoading();
        }

        // doFinally sits before subscribe, so hideLoading runs after showMessage or the error
        // report. It also runs when a newer main-slot call disposes this one.
        this.mainDisposable = this.dataManager.submitTopupRequest(amountIdr, cryptoId, cryptoType, inputType, cryptoC, cryptoR).compose(RxSchedulers.ioToMain()).doFinally(() -> {
            this.onSellComplete(this);
        }).subscribe((it) -> {
            this.onSellSuccess(this, it);
        }, (throwable) -> {
            this.onSellError(this, dialog, throwable);
        });
    }

    // Shows the crypto list, then continues with loading the sell history.
    private static final ObservableSource<ResponseDataPaginate<CryptoSellHistoryResponse>> onCryptoListFetched(SellCryptoPresenter sellCryptoPresenter, ResponseDataList it) {
        Intrinsics.checkNotNullParameter(sellCryptoPresenter, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        SellCryptoView view = (SellCryptoView)sellCryptoPresenter.getView();
        if (view != null) {
            view.showCryptoList(it.getData());
        }

        view = (SellCryptoView)sellCryptoPresenter.getView();
        if (view != null) {
            view.showLoading();
        }

        // Returning this observable makes the history page, not the crypto list, the value
        // loadCryptoList's subscriber receives. Its own doFinally hides loading when it ends, and
        // the outer chain hides it once more.
        return sellCryptoPresenter.dataManager.fetchCryptoSellHistory().compose(RxSchedulers.ioToMain()).doFinally(() -> {
            onCryptoListFinished(sellCryptoPresenter);
        });
    }

    private static final void onCryptoListFinished(SellCryptoPresenter sellCryptoPresenter) {
        Intrinsics.checkNotNullParameter(sellCryptoPresenter, "this$0");
        SellCryptoView view = (SellCryptoView)sellCryptoPresenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Receives the history page produced by the flatMap stage and forwards its data list and meta
     * message together.
     */
    private static final void onCryptoPaginateSuccess(SellCryptoPresenter sellCryptoPresenter, ResponseDataPaginate it) {
        Intrinsics.checkNotNullParameter(sellCryptoPresenter, "this$0");
        SellCryptoView view = (SellCryptoView)sellCryptoPresenter.getView();
        if (view != null) {
            List data = (List)it.getData();
            String message = it.getMeta().getMessage();
            Intrinsics.checkNotNullExpressionValue(message, "it.meta.message");
            view.showSellHistory(data, message);
        }
    }

    /**
     * Handles failures from either stage. If the crypto list fails, the history request is never
     * made and showCryptoList is not called.
     */
    private static final void onCryptoPaginateError(SellCryptoPresenter sellCryptoPresenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(sellCryptoPresenter, "this$0");
        ErrorMapper.reportError((MvpView)sellCryptoPresenter.getView(), throwable);
    }

    private static final void onCryptoPaginateFinished(SellCryptoPresenter sellCryptoPresenter) {
        Intrinsics.checkNotNullParameter(sellCryptoPresenter, "this$0");
        SellCryptoView view = (SellCryptoView)sellCryptoPresenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Chains two requests on mainDisposable: fetchCryptoList, then the sell history inside
     * flatMap. A calculate or submitSell call made before the history arrives therefore cancels
     * the whole chain.
     */
    public final void loadCryptoList() {
        this.checkAttached();
        TaskUtils.cancelIfActive(this.mainDisposable);
        SellCryptoView view = (SellCryptoView)this.getView();
        if (view != null) {
            view.showLoading();
        }

        this.mainDisposable = this.dataManager.fetchCryptoList().compose(RxSchedulers.ioToMain()).flatMap((it) -> {
            return onCryptoListFetched(this, it);
        }).doFinally(() -> {
            onCryptoPaginateFinished(this);
        }).subscribe((it) -> {
            onCryptoPaginateSuccess(this, it);
        }, (throwable) -> {
            onCryptoPaginateError(this, throwable);
        });
    }

    /**
     * Passes the response's list together with its meta message to showNominalSuggestions.
     */
    private static final void onHistorySuccess(SellCryptoPresenter sellCryptoPresenter, ApiResponse it) {
        Intrinsics.checkNotNullParameter(sellCryptoPresenter, "this$0");
        SellCryptoView view = (SellCryptoView)sellCryptoPresenter.getView();
        if (view != null) {
            List data = (List)it.getData();
            String message = it.getMeta().getMessage();
            Intrinsics.checkNotNullExpressionValue(message, "it.meta.message");
            view.showNominalSuggestions(data, message);
        }
    }

    private static final void onHistoryError(SellCryptoPresenter sellCryptoPresenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(sellCryptoPresenter, "this$0");
        ErrorMapper.reportError((MvpView)sellCryptoPresenter.getView(), throwable);
    }

    private static final void onHistoryComplete(SellCryptoPresenter sellCryptoPresenter) {
        Intrinsics.checkNotNullParameter(sellCryptoPresenter, "this$0");
        SellCryptoView view = (SellCryptoView)sellCryptoPresenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Calls fetchNominalSuggestions with keywordId and the fixed type "sell", not the history
     * request used by loadCryptoList. Because it has its own slot, it can overlap with main-slot
     * work.
     */
    public final void loadSellHistory(String keywordId) {
        this.checkAttached();
        TaskUtils.cancelIfActive(this.historyDisposable);
        SellCryptoView view = (SellCryptoView)this.getView();
        if (view != null) {
            view.showLoading();
        }

        this.historyDisposable = this.dataManager.fetchNominalSuggestions(keywordId, "sell").compose(RxSchedulers.ioToMain()).doFinally(() -> {
            onHistoryComplete(this);
        }).subscribe((it) -> {
            onHistorySuccess(this, it);
        }, (throwable) -> {
            onHistoryError(this, throwable);
        });
    }

    /**
     * Hands the profile to AppPreferences.setProfile even when the view is detached, and only then
     * calls showProfileLoaded.
     */
    private static final void onProfileSuccess(SellCryptoPresenter sellCryptoPresenter, ApiResponse dataResponse) {
        Intrinsics.checkNotNullParameter(sellCryptoPresenter, "this$0");
        Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
        AppPreferences.setProfile((Profile)dataResponse.getData());
        SellCryptoView view = (SellCryptoView)sellCryptoPresenter.getView();

        if (view != null) {
            view.showProfileLoaded();
        }
    }

    private static final void onProfileError(SellCryptoPresenter sellCryptoPresenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(sellCryptoPresenter, "this$0");
        ErrorMapper.reportError((MvpView)sellCryptoPresenter.getView(), throwable);
    }

    private static final void onProfileComplete(SellCryptoPresenter sellCryptoPresenter) {
        Intrinsics.checkNotNullParameter(sellCryptoPresenter, "this$0");
        SellCryptoView view = (SellCryptoView)sellCryptoPresenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Always returns Unit.INSTANCE. The request is kept in profileDisposable, which the next
     * loadProfile call cancels if it is still active.
     */
    public final Unit loadProfile() {
        this.checkAttached();
        TaskUtils.cancelIfActive(this.profileDisposable);
        SellCryptoView view = (SellCryptoView)this.getView();
        if (view != null) {
            view.showLoading();
        }

        this.profileDisposable = this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain()).doFinally(() -> {
            onProfileComplete(this);
        }).subscribe((dataResponse) -> {
            onProfileSuccess(this, dataResponse);
        }, (throwable) -> {
            onProfileError(this, throwable);
        });
        return Unit.INSTANCE;
    }

    /**
     * dataManager is a field inherited from BasePresenter, and every request method reads it.
     */
    public SellCryptoPresenter(TreasuryApiService dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }
}
