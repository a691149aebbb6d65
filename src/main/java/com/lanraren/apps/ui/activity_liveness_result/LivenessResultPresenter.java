/*
 * Drives the liveness result screen. It sends error logs and fetches KYC verification, OCR limit,
 * SMMA limit and profile data through the injected API service, reporting each outcome to the
 * attached ResultView. Each request method checks attachment, passes the previous subscription to
 * TaskUtils.cancelIfActive, shows loading and subscribes, with doFinally hiding the loading state
 * again and errors going to ErrorMapper.reportError. A single disposable field is shared by all
 * requests and overwritten by each one. The profile request also stores the fetched profile in
 * AppPreferences before notifying the view.
 */
package com.lanraren.apps.ui.activity_liveness_result;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.kyc.GetOCRLimitResponse;
import com.lanraren.apps.data.model.kyc.PostLivenessErrorLog;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class LivenessResultPresenter extends BasePresenter<ResultView> {

    /**
     * Shared by all five request methods, and each one overwrites it with its new subscription.
     */
    private Disposable disposable;

    public LivenessResultPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Success shows the server's meta message. Failure shows the localized error text, which is
     * null for a null throwable, and then reports the error.
     */
    public final void submitErrorLog(PostLivenessErrorLog postLivenessErrorLog) {
        checkAttached();

        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();

        disposable = dataManager.submitLivenessErrorLog(postLivenessErrorLog)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(branchResponse -> {
                            getView().showMessage(branchResponse.getMeta().getMessage());
                        },
                        e -> {
                            getView().showErrorMessage(e == null ? null : e.getLocalizedMessage());
                            ErrorMapper.reportError(getView(), e);
                        });

    }


    public final void fetchKycVerified() {
        checkAttached();

        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();

        // onKycVerified gets the whole ApiResponse. A failure is only passed to the error
        // reporter, plus the shared hideLoading.
        disposable = dataManager.fetchKycVerified()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(branchResponse -> {
                            getView().onKycVerified(branchResponse);
                        },
                        e -> {
                            ErrorMapper.reportError(getView(), e);
                        });
    }

    public final void fetchOcrLimit() {
        checkAttached();

        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();

        disposable = dataManager.fetchOcrLimit()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(this::onOcrLimitLoaded,
                        e -> {
                            // Clears the OCR-limit loading state on failure only. On success,
                            // onOcrLimitLoaded unwraps the data for showOcrLimit.
                            getView().hideOcrLimitLoading();
                            ErrorMapper.reportError(getView(), e);
                        });

    }

    private void onOcrLimitLoaded(ApiResponse<GetOCRLimitResponse> dataResponse) {
        getView().showOcrLimit(dataResponse.getData());
    }

    public final void fetchSmmaLimit() {
        checkAttached();

        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();

        // On failure only the shared hideLoading and the error report run.
        disposable = dataManager.fetchLimitSmma()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(branchResponse -> {
                            getView().showSmmaLimit(branchResponse.getData());
                        },
                        e -> ErrorMapper.reportError(getView(), e));
    }

    public final void fetchProfile() {
        checkAttached();

        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();

        disposable = dataManager.fetchProfile()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> getView().hideLoading())
                .subscribe(this::onProfileLoaded,
                        e -> {
                            // Runs on failure only. On success, onProfileLoaded stores the profile
                            // before the view is told.
                            getView().hideProfileLoading();
                            ErrorMapper.reportError(getView(), e);
                        });
    }

    private void onProfileLoaded(ApiResponse<Profile> dataResponse) {
        // The profile is stored first because showProfile takes no argument, so AppPreferences
        // already holds the new profile when the view is called.
        AppPreferences.setProfile(dataResponse.getData());
        getView().showProfile();
    }

}
