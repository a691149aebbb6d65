/*
 * Loads what the Jamimas start screen shows and runs its two calculations, sending each result to
 * the attached StartView. loadStartData chains three requests, so the profile, the periods and the
 * gold rate reach the view in that order, and each stage starts only after the previous one
 * succeeds. loadPercentage and calculateJamimas are single requests with no loading indicator.
 * Errors from any request go to ErrorMapper with the current view.
 */
package com.lanraren.apps.ui.activity_jamimas_start;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.gold.GoldRateResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCalculate;
import com.lanraren.apps.data.model.jamimas.JamimasCalculatePercentageResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCalculateResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * loadPercentage and calculateJamimas share one disposable field; loadStartData keeps its own.
 * Starting any of them passes the earlier request on its field to cancelIfActive first, so an
 * unfinished start-data chain is only replaced by another start-data load.
 */
public final class StartPresenter extends BasePresenter<StartView> {
    private Disposable disposable;
    private Disposable startDisposable;

    public StartPresenter(TreasuryApiService dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    public final void loadStartData() {
        checkAttached();

        TaskUtils.cancelIfActive(startDisposable);
        // The view is used here and in every callback without a null check, so it has to stay
        // attached until the results arrive.
        getView().showLoading();

        // Profile first, then the Jamimas periods, then the gold rate
        startDisposable = dataManager.fetchProfile()
                .compose(RxSchedulers.ioToMain())
                .flatMap(response -> {
                    // The profile is shown as soon as it arrives, before the periods request
                    // starts; if a later stage fails, the profile stays on screen.
                    Intrinsics.checkNotNullParameter(response, "it");
                    StartView view = getView();
                    view.showProfile((Profile) response.getData());
                    // Each inner request is composed with ioToMain in the same way as the first
                    // one, so every stage's result is delivered the same way before the next view
                    // call.
                    return dataManager.fetchJamimasPeriods()
                            .compose(RxSchedulers.ioToMain());
                })
                .flatMap(response -> {
                    Intrinsics.checkNotNullParameter(response, "it");
                    StartView view = getView();
                    Object data = response.getData();
                    // A null period list throws inside flatMap, which RxJava turns into an error
                    // for the chain, so the gold rate is never fetched and ErrorMapper receives
                    // the failure.
                    Intrinsics.checkNotNull(data);
                    view.showPeriods((List) data);
                    return dataManager.fetchGoldRate()
                            .compose(RxSchedulers.ioToMain());
                })
                .doFinally(() -> {
                    // Runs once when the whole chain completes, fails or is disposed, so one
                    // hideLoading matches the single showLoading above.
                    StartView view = getView();
                    view.hideLoading();
                })
                .subscribe(response -> {
                    StartView view = getView();
                    Object data = response.getData();
                    Intrinsics.checkNotNull(data);
                    // Reached only when all three requests have succeeded.
                    view.showGoldRate((GoldRateResponse) data);
                }, throwable -> {
                    ErrorMapper.reportError(this.getView(), throwable);
                });
    }

    /**
     * No loading indicator is shown for this request, and forfeit is sent unchanged. Calling this
     * during loadStartData leaves that chain running.
     */
    public final void loadPercentage(int forfeit) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.calculateJamimasPercentage(forfeit)
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    StartView view = getView();
                    Object data = response.getData();
                    // A response with null data throws here, and the error handler receives it in
                    // place of the view.
                    Intrinsics.checkNotNull(data);
                    view.showPercentage((JamimasCalculatePercentageResponse) data);
                }, throwable -> {
                    ErrorMapper.reportError(this.getView(), throwable);
                });
    }

    /**
     * For example, if a loadPercentage request is still pending, it is cancelled here and only the
     * calculation result reaches the view, because both methods use the same field.
     */
    public final void calculateJamimas(JamimasCalculate jamimasCalculate) {
        Intrinsics.checkNotNullParameter(jamimasCalculate, "jamimasCalculate");

        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        disposable = dataManager.calculateJamimas(jamimasCalculate)
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    StartView view = getView();
                    Object data = response.getData();
                    // As in loadPercentage, a response with null data throws here and is reported
                    // through ErrorMapper.
                    Intrinsics.checkNotNull(data);
                    view.showCalculateResult((JamimasCalculateResponse) data);
                }, throwable -> {
                    ErrorMapper.reportError(this.getView(), throwable);
                });
    }
}
