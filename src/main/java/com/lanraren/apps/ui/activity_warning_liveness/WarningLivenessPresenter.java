/*
 * Runs three requests for the selfie screen (limit check, license fetch and error-log upload) and
 * forwards the results to the attached WarningLivenessView. Each is composed with
 * RxSchedulers.ioToMain(). All three share one Disposable field, so starting any request first
 * hands the previous one to TaskUtils.cancelIfActive. Each shows the view's loading dialog before
 * subscribing and hides it in doFinally, which RxJava runs after success, error or disposal.
 */
package com.lanraren.apps.ui.activity_warning_liveness;

import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.kyc.LimitLivenessResponse;
import com.lanraren.apps.data.model.kyc.LivenessLicenseResponse;
import com.lanraren.apps.data.model.kyc.PostLivenessErrorLog;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class WarningLivenessPresenter extends BasePresenter<WarningLivenessView> {
    /**
     * Holds the most recently started request. It is replaced on every call to sendErrorLog,
     * checkLimit or fetchLicense.
     */
    private Disposable disposable;

    public WarningLivenessPresenter(TreasuryApiService dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        // dataManager is not declared here, so it is the field inherited from BasePresenter.
        this.dataManager = dataManager;
    }

    public final void sendErrorLog(PostLivenessErrorLog postLivenessErrorLog) {
        Intrinsics.checkNotNullParameter(postLivenessErrorLog, "postLivenessErrorLog");
        // checkAttached runs before getView is used for showLoading.
        checkAttached();
        // The previous request is handed over before the field is overwritten. For example,
        // checkLimit followed by fetchLicense leaves only the license request referenced here.
        TaskUtils.cancelIfActive(this.disposable);
        getView().showLoading();
        this.disposable = this.dataManager.submitLivenessErrorLog(postLivenessErrorLog).compose(RxSchedulers.ioToMain()).doFinally(() -> onErrorLogFinished(this)).subscribe(response -> onErrorLogSent(this, response), error -> onErrorLogFailed(this, error));
    }

    private static final void onErrorLogFinished(WarningLivenessPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    /**
     * On success, the response's meta message goes to openLivenessPreviewAfterUpload.
     */
    private static final void onErrorLogSent(WarningLivenessPresenter presenter, BaseResponse response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().openLivenessPreviewAfterUpload(response.getMeta().getMessage());
    }

    /**
     * A failed upload still opens the preview through openLivenessPreview, with the localized
     * message or null for a null throwable. The error is then also reported through ErrorMapper.
     */
    private static final void onErrorLogFailed(WarningLivenessPresenter presenter, Throwable error) {
        String localizedMessage;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        WarningLivenessView view = presenter.getView();
        if (error == null) {
            localizedMessage = null;
        } else {
            localizedMessage = error.getLocalizedMessage();
        }
        view.openLivenessPreview(localizedMessage);
        ErrorMapper.reportError(presenter.getView(), error);
    }

    /**
     * Same pattern as sendErrorLog. The result continues in the view's onLimitResult.
     */
    public final void checkLimit() {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        getView().showLoading();
        this.disposable = this.dataManager.fetchLimitLiveness().compose(RxSchedulers.ioToMain()).doFinally(() -> onLimitFinished(this)).subscribe(response -> onLimitLoaded(this, response), error -> onLimitFailed(this, error));
    }

    private static final void onLimitFinished(WarningLivenessPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    private static final void onLimitLoaded(WarningLivenessPresenter presenter, ApiResponse response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // getData() is cast to LimitLivenessResponse. Null data reaches onLimitResult as null,
        // which the activity treats as not limited.
        presenter.getView().onLimitResult((LimitLivenessResponse) response.getData());
    }

    /**
     * A failure only reports through ErrorMapper. The view gets no onLimitResult call, so the
     * selfie flow stops here.
     */
    private static final void onLimitFailed(WarningLivenessPresenter presenter, Throwable error) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), error);
    }

    /**
     * Started by the activity when the limit is not TRUE. The result continues in onLicenseResult.
     */
    public final void fetchLicense() {
        checkAttached();
        TaskUtils.cancelIfActive(this.disposable);
        getView().showLoading();
        this.disposable = this.dataManager.fetchLivenessLicense().compose(RxSchedulers.ioToMain()).doFinally(() -> onLicenseFinished(this)).subscribe(dataResponse -> onLicenseLoaded(this, dataResponse), error -> onLicenseFailed(this, error));
    }

    private static final void onLicenseFinished(WarningLivenessPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    /**
     * dataResponse must be non-null. Null data inside it reaches onLicenseResult as null, and
     * checkLicense then receives a null license.
     */
    private static final void onLicenseLoaded(WarningLivenessPresenter presenter, ApiResponse dataResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
        presenter.getView().onLicenseResult((LivenessLicenseResponse) dataResponse.getData());
    }

    /**
     * Like onLimitFailed, a failure only reports through ErrorMapper, so the SDK is never started.
     */
    private static final void onLicenseFailed(WarningLivenessPresenter presenter, Throwable error) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), error);
    }
}
