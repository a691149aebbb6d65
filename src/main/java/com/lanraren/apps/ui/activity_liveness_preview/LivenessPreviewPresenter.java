/*
 * Drives the liveness preview screen by sending requests through the injected API service and
 * passing each outcome to the attached PreviewView. Every public method follows the same path:
 * check that a view is attached, pass the previous subscription to TaskUtils.cancelIfActive, show
 * the loading state, then subscribe. A successful result goes to a view callback and any error
 * goes to ErrorMapper.reportError. All requests share one disposable field, and each new request
 * overwrites it, so detachView can reach only the most recent one.
 */
package com.lanraren.apps.ui.activity_liveness_preview;

import android.content.Context;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.kyc.LivenessLicenseResponse;
import com.lanraren.apps.data.model.kyc.PostComparePhotos;
import com.lanraren.apps.data.model.kyc.PostLivenessErrorLog;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class LivenessPreviewPresenter extends BasePresenter<PreviewView> {

    /**
     * Holds the subscription of the latest request. Every request method replaces it, so an
     * earlier subscription is reachable only through the cancelIfActive call made just before the
     * replacement.
     */
    private Disposable disposable;

    /**
     * Sets the dataManager field inherited from BasePresenter, which every request method below
     * reads.
     */
    public LivenessPreviewPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Disposes the running request before detaching, so its doFinally still finds the view and no
     * result reaches a closed screen.
     */
    @Override
    public void detachView() {
        if (disposable != null) disposable.dispose();
        super.detachView();
    }

    /**
     * On success the server's meta message is shown. On failure the view gets the localized error
     * text and the error also goes to ErrorMapper.
     */
    public final void submitErrorLog(PostLivenessErrorLog postLivenessErrorLog) {
        checkAttached();

        // Receives the previous subscription before the field is overwritten below. After that,
        // this presenter can no longer dispose the earlier request.
        TaskUtils.cancelIfActive(disposable);

        // Shown before subscribing and hidden in doFinally, which RxJava runs after success, error
        // or disposal, so every exit path of the request clears it.
        getView().showLoading();

        disposable = dataManager.submitLivenessErrorLog(postLivenessErrorLog)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(branchResponse -> {
                            getView().showMessage(branchResponse.getMeta().getMessage());
                        },
                        e -> {
                            // A null throwable gives a null message here instead of throwing from
                            // getLocalizedMessage.
                            getView().showErrorMessage(e == null ? null : e.getLocalizedMessage());
                            ErrorMapper.reportError(getView(), e);
                        });

    }

    /**
     * The context goes to the upload call along with the photo payload. onPhotosCompared receives
     * the whole ApiResponse, not just its data.
     */
    public final void comparePhotos(PostComparePhotos postComparePhotos, Context context) {
        checkAttached();

        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();

        disposable = dataManager.uploadComparePhotos(postComparePhotos, context)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(branchResponse -> {
                            getView().onPhotosCompared(branchResponse);
                        },
                        e -> {
                            ErrorMapper.reportError(getView(), e);
                        });
    }

    public final void fetchCompareLimit() {
        checkAttached();

        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();

        disposable = dataManager.fetchCompareLimit()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(branchResponse -> {
                            // Unwraps getData for the view. On error, hideLimitLoading runs before
                            // the report, in addition to the shared hideLoading in doFinally.
                            getView().showCompareLimit(branchResponse.getData());
                        },
                        e -> {
                            getView().hideLimitLoading();
                            ErrorMapper.reportError(getView(), e);
                        });
    }

    // Same request as fetchCompareLimit, delivered to the result callbacks.
    public final void fetchLimit() {
        checkAttached();

        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();

        disposable = dataManager.fetchCompareLimit()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(branchResponse -> {
                            // Only the callbacks differ from fetchCompareLimit:
                            // showCompareLimitResult on success and hideCompareLoading on error.
                            getView().showCompareLimitResult(branchResponse.getData());
                        },
                        e -> {
                            getView().hideCompareLoading();
                            ErrorMapper.reportError(getView(), e);
                        });
    }

    /**
     * On failure only the shared hideLoading and the error report run; no screen-specific hide
     * method is called.
     */
    public final void fetchLivenessLimit() {
        checkAttached();

        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();

        disposable = dataManager.fetchLimitLiveness()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(branchResponse -> {
                            getView().showLivenessLimit(branchResponse.getData());
                        },
                        e -> ErrorMapper.reportError(getView(), e));
    }

    public final void fetchLicense() {
        checkAttached();

        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();

        disposable = dataManager.fetchLivenessLicense()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(this::onLicenseLoaded,
                        e -> ErrorMapper.reportError(getView(), e));
    }

    /**
     * Runs only on success of fetchLicense and passes the unwrapped license data to showLicense.
     */
    private void onLicenseLoaded(ApiResponse<LivenessLicenseResponse> dataResponse) {
        getView().showLicense(dataResponse.getData());
    }
}
