/*
 * Feeds the donation dialog. loadDonationData chains three requests so that the profile, the
 * recipient list and the gold rate reach the view in that order. calculate sends a buy
 * calculation, and its result comes back together with the caller's isBuy flag. Both methods write
 * the one disposable field, so whichever starts later replaces the earlier subscription.
 */
package com.lanraren.apps.ui.activity_donation.dialogs;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.calculate.Calculate;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.gold.GoldRateResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DonationPresenter extends BasePresenter<DonationView> {

    private Disposable disposable;

    public DonationPresenter(final TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }

    /**
     * Shows the profile only if a view is attached. Either way it returns the recipients request,
     * so the chain goes on.
     */
    private static final ObservableSource onProfileLoaded(DonationPresenter presenter, ApiResponse dataResponse) {
        DonationView view = (DonationView)presenter.getView();
        if(view != null) {
            view.showProfile((Profile)dataResponse.getData());
        }

        return presenter.dataManager.fetchDonationRecipients().compose(RxSchedulers.ioToMain());
    }

    /**
     * With no view it returns an empty Observable, which ends the chain before the gold-rate
     * request, so onGoldRateLoaded never runs. Otherwise the recipients go to the view as a new
     * mutable list, or as null when the response has none.
     */
    private static final ObservableSource onRecipientsLoaded(DonationPresenter presenter, ApiResponse dataResponse) {
        DonationView view = (DonationView)presenter.getView();
        if(view == null) {
            return Observable.empty();
        }
        List data = (List)dataResponse.getData();
        view.showRecipients(data == null ? null : CollectionsKt.toMutableList((List)data));
        return presenter.dataManager.fetchGoldRate().compose(RxSchedulers.ioToMain());
    }

    /**
     * This is the only place in the load chain that hides the loader. checkNotNull throws if the
     * view has been detached by the time the gold rate arrives.
     */
    private static final void onGoldRateLoaded(DonationPresenter presenter, ApiResponse dataResponse) {
        DonationView view = (DonationView)presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
        view = (DonationView)presenter.getView();
        Intrinsics.checkNotNull(view);
        view.showGoldRate((GoldRateResponse)dataResponse.getData());
    }

    /**
     * Receives errors from any of the three requests, because flatMap passes an upstream error
     * straight down to the subscriber.
     */
    private static final void onGoldRateError(DonationPresenter presenter, Throwable it) {
        ErrorMapper.reportError((MvpView)presenter.getView(), it);
    }

    /**
     * Both the response data and isBuy must be non-null; checkNotNull throws rather than choosing
     * a default.
     */
    private static final void onCalculateLoaded(DonationPresenter presenter, Boolean isBuy, ApiResponse dataResponse) {
        DonationView view = (DonationView)presenter.getView();
        Intrinsics.checkNotNull(view);
        Object responseData = dataResponse.getData();
        Intrinsics.checkNotNull(responseData);
        CalculateBuyResponse data = (CalculateBuyResponse)responseData;
        Intrinsics.checkNotNull(isBuy);
        view.showCalculation(data, isBuy.booleanValue());
    }

    private static final void onCalculateError(DonationPresenter presenter, Throwable it) {
        ErrorMapper.reportError((MvpView)presenter.getView(), it);
    }

    public final Unit loadDonationData() {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        DonationView view = (DonationView)this.getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();
        DonationPresenter presenter = this;
        // Profile, then recipients, then gold rate, one request after the other.
        this.disposable = (this.dataManager.fetchProfile().compose(RxSchedulers.ioToMain()).flatMap(response -> onProfileLoaded(presenter, response)).flatMap(response -> onRecipientsLoaded(presenter, (ApiResponse) response)).subscribe(response -> onGoldRateLoaded(presenter, (ApiResponse) response), error -> onGoldRateError(presenter, (Throwable) error)));
        return Unit.INSTANCE;
    }

    public final void calculate(Calculate calculate, Boolean isBuy) {
        checkAttached();
        // A subscription that is not yet disposed is handed to cancelIfActive below, and if that
        // stops it, its callbacks never run. For the load chain those callbacks include
        // onGoldRateLoaded, so the loader is hidden here instead. For example, calling calculate
        // while the gold rate is still pending stops the chain and hides the loader before the buy
        // calculation starts.
        if(this.disposable != null && !this.disposable.isDisposed()) {
            DonationView view = (DonationView)this.getView();
            Intrinsics.checkNotNull(view);
            view.hideLoading();
        }
        TaskUtils.cancelIfActive(this.disposable);
        DonationPresenter presenter = this;
        this.disposable = (this.dataManager.calculateBuy(calculate).compose(RxSchedulers.ioToMain()).subscribe(response -> onCalculateLoaded(presenter, isBuy, response), error -> onCalculateError(presenter, error)));
    }
}
