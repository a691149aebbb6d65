/*
 * Runs two independent requests for the TebusBonusEmasActivity screen: a buy calculation and a
 * bonus gold lookup by location. Each has its own Disposable field, so starting one never replaces
 * the other's subscription. Only the bonus lookup shows loading, and detachView disposes both
 * before the base class drops the view.
 */
package com.lanraren.apps.ui.activity_tebus_bonus_emas;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BonusGoldResponse;
import com.lanraren.apps.data.model.calculate.Calculate;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.TaskUtils;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;

import io.reactivex.disposables.Disposable;

public final class TebusBonusEmasPresenter extends BasePresenter<TebusBonusEmasView> {
    /**
     * Used by calculateBuy, so starting a new calculation replaces the stored request.
     */
    private Disposable disposable;

    /**
     * Used only by calculateBonus, so repeated bonus lookups replace each other but leave a
     * running buy calculation alone.
     */
    private Disposable bonusDisposable;

    public TebusBonusEmasPresenter(TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }

    /**
     * Disposes before the base detach, as the doFinally that disposing runs still needs the view.
     */
    @Override
    public void detachView() {
        // Both fields stay null until their request has been started once, hence the null checks.
        if (disposable != null) disposable.dispose();
        if (bonusDisposable != null) bonusDisposable.dispose();
        super.detachView();
    }

    private static void handleBuyCalculate(TebusBonusEmasPresenter presenter, ApiResponse response) {
        presenter.getView().showBuyCalculation(
                (CalculateBuyResponse) response.getData());
    }

    private static void handleBuyCalculateError(TebusBonusEmasPresenter presenter, Throwable error) {
        ErrorMapper.reportError(presenter.getView(), error);
    }

    /**
     * Shows no loading indicator; the result or the error goes straight to the view.
     */
    public final void calculateBuy(Calculate postCalculate) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        disposable = dataManager.calculateBuy(postCalculate)
                .compose(RxSchedulers.ioToMain())
                .subscribe(
                        response -> handleBuyCalculate(this, response),
                        error -> handleBuyCalculateError(this, error));
    }

    // ---------- BONUS GOLD ----------

    private static void hideLoading(TebusBonusEmasPresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static void handleBonusGold(TebusBonusEmasPresenter presenter, ApiResponse response) {
        presenter.getView().showBonusGold(
                (BonusGoldResponse) response.getData());
    }

    private static void handleBonusGoldError(TebusBonusEmasPresenter presenter, Throwable error) {
        ErrorMapper.reportError(presenter.getView(), error);
    }

    /**
     * The coordinates are passed through unchanged to fetchBonusGold.
     */
    public final void calculateBonus(double latitude, double longitude) {
        checkAttached();
        TaskUtils.cancelIfActive(bonusDisposable);
        // Paired with the doFinally below, which hides the indicator on success, on error and when
        // detachView disposes the subscription.
        getView().showLoading();

        bonusDisposable = dataManager.fetchBonusGold(
                        latitude,
                        longitude,
                        ""
                )
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoading(this))
                .subscribe(
                        response -> handleBonusGold(this, response),
                        error -> handleBonusGoldError(this, error)
                );
    }

}
