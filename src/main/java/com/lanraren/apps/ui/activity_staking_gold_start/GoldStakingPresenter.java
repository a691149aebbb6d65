/*
 * Loads the gold staking screen's data as a chain of three requests, nominal suggestions then
 * staking info then gold rate, pushing each result to the view before the next request starts, and
 * runs a staking calculation on demand. loadInitialData and calculate store their subscription in
 * the same field and hand the old one to TaskUtils.cancelIfActive before replacing it. The view
 * must be attached before either call, since both start with checkAttached. Only the initial load
 * shows a loading indicator, and doFinally hides it whether the chain completes, fails or is
 * disposed.
 */
package com.lanraren.apps.ui.activity_staking_gold_start;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.calculate.NominalSuggestionResponse;
import com.lanraren.apps.data.model.gold.GoldRateResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculate;
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculateResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingInfoResponse;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.TaskUtils;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class GoldStakingPresenter extends BasePresenter<GoldStakingView> {
    /**
     * Shared by loadInitialData and calculate, so starting one replaces the stored subscription of
     * the other.
     */
    private Disposable disposable;

    public GoldStakingPresenter(TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }

    /**
     * Casts the data to a suggestion list without checking, then returns the staking info request
     * so the outer flatMap waits for it. A failure in either request skips the rest of the chain
     * and reaches handleError.
     */
    private static ObservableSource<? extends ApiResponse> handleNominalSuggestions(GoldStakingPresenter presenter, ApiResponse response) {
        presenter.getView().showNominalSuggestions((List<NominalSuggestionResponse>) response.getData());

        return presenter.dataManager.fetchGoldStakingInfo()
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Returns the gold rate request, so its response is the only one that reaches the subscribe
     * callback.
     */
    private static ObservableSource<? extends ApiResponse> handleGoldStakingInfo(GoldStakingPresenter presenter, ApiResponse response) {
        presenter.getView().showGoldStakingInfo(
                (GoldStakingInfoResponse) response.getData());

        return presenter.dataManager.fetchGoldRate()
                .compose(RxSchedulers.ioToMain());
    }

    private static void hideLoading(GoldStakingPresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static void handleGoldRate(GoldStakingPresenter presenter, ApiResponse response) {
        presenter.getView().showGoldRate((GoldRateResponse) response.getData());
    }

    private static void handleError(GoldStakingPresenter presenter, Throwable error) {
        ErrorMapper.reportError(presenter.getView(), error);
    }

    public final void loadInitialData() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();

        // Each inner request gets its own ioToMain compose, so every view call in the chain runs
        // on the main thread.
        disposable = dataManager.fetchNominalSuggestionsByAmount(9)
                .compose(RxSchedulers.ioToMain())
                .flatMap(response -> handleNominalSuggestions(this, response))
                .flatMap(response -> handleGoldStakingInfo(this, response))
                .doFinally(() -> hideLoading(this))
                .subscribe(
                        response -> handleGoldRate(this, response),
                        error -> handleError(this, error));
    }

    private static void handleCalculateResponse(GoldStakingPresenter presenter, ApiResponse response) {
        presenter.getView().showCalculateResult((GoldStakingCalculateResponse) response.getData());
    }

    private static void handleCalculateError(GoldStakingPresenter presenter, Throwable error) {
        ErrorMapper.reportError(presenter.getView(), error);
    }

    /**
     * Unlike loadInitialData, this shows no loading indicator and has no doFinally.
     */
    public final void calculate(GoldStakingCalculate goldStakingCalculate) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        disposable = dataManager.calculateGoldStaking(goldStakingCalculate)
                .compose(RxSchedulers.ioToMain())
                .subscribe(
                        response -> handleCalculateResponse(this, response),
                        error -> handleCalculateError(this, error));
    }
}
