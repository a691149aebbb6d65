/*
 * Runs the buy gold screen's requests against TreasuryApiService and reports results to the
 * attached BuyGoldView on the main thread. loadInitialData chains its two requests, so the
 * promotion request starts only after the rate has arrived, and a failed rate request skips it and
 * goes straight to the error handler. Each method keeps its own subscription field, so a reload
 * and a calculation never replace each other. Failures of either go to ErrorMapper with the
 * current view.
 */
package com.lanraren.apps.ui.activity_buy_gold;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.calculate.Calculate;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Presenter of the buy gold screen: gold rate and promotion codes on opening, and the price of an
 * amount at the current rate. A newer calculation cancels the one still in flight.
 */
public final class BuyGoldPresenter extends BasePresenter<BuyGoldView> {
    private Disposable loadDisposable;
    private Disposable calculateDisposable;

    public BuyGoldPresenter(TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }

    /** Loads the gold rate, then the promotion codes. */
    public void loadInitialData() {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(loadDisposable);
        loadDisposable = dataManager.fetchGoldRate()
                .compose(RxSchedulers.ioToMain())
                .flatMap(rate -> {
                    // A view detached meanwhile only skips showing the rate; the promotion request
                    // still runs.
                    if (getView() != null) getView().showGoldRate(rate.getData());
                    return dataManager.fetchPromotionCodes().compose(RxSchedulers.ioToMain());
                })
                .doFinally(() -> {
                    // Runs after success, error or disposal, closing the spinner opened at the
                    // start.
                    if (getView() != null) getView().hideLoading();
                })
                .subscribe(promotions -> {
                            if (getView() != null) {
                                // A null list reaches the view as an empty one.
                                getView().showPromotionCodes(promotions.getData() == null ? new ArrayList<>() : promotions.getData());
                            }
                        },
                        error -> ErrorMapper.reportError(getView(), error));
    }

    public void calculateBuy(Calculate calculate) {
        checkAttached();
        TaskUtils.cancelIfActive(calculateDisposable);
        calculateDisposable = dataManager.calculateBuy(calculate)
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> getView().showBuyCalculation(Objects.requireNonNull(response.getData())),
                        error -> ErrorMapper.reportError(getView(), error));
    }
}
