/*
 * Presenter for the selfie capture screen. It runs the KYC-verified request, the photo comparison
 * upload, two limit reads and a profile fetch as Rx chains and reports their results to
 * CaptureSelfieView. Each public method checks for an attached view, cancels the request held in
 * the one shared disposable, shows the loader and subscribes with doFinally hiding the loader, so
 * starting one call drops any that is still in flight. The profile fetch is the only result with a
 * side effect: it saves the profile to AppPreferences before telling the view.
 */
package com.lanraren.apps.ui.activity_capture_selfie;

import android.content.Context;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.kyc.CompareLimitResponse;
import com.lanraren.apps.data.model.kyc.KYCVerifiedResponse;
import com.lanraren.apps.data.model.kyc.LimitSMMAResponse;
import com.lanraren.apps.data.model.kyc.PhotosCompareResponse;
import com.lanraren.apps.data.model.kyc.PostComparePhotos;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public final class CaptureSelfiePresenter extends BasePresenter<CaptureSelfieView> {

    // Shared by all requests: starting a new one cancels the previous one.
    private Disposable disposable;

    /**
     * Sets the dataManager field inherited from BasePresenter, which every request method reads.
     */
    public CaptureSelfiePresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public final void submitVerification() {
        checkAttached();
        // Cancelling before showLoading matters: a disposed chain's doFinally hides the loader,
        // and that must not run after this request has shown it.
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();

        disposable = dataManager.fetchKycVerified()
            .compose(RxSchedulers.ioToMain())
            .doFinally(() -> hideSubmitProgress(this))
            .subscribe(
                response -> onSubmitSuccess(this, response),
                throwable -> onSubmitError(this, throwable));
    }

    /**
     * The Context is passed through to uploadComparePhotos unchanged; the presenter itself never
     * uses it.
     */
    public final void comparePhotos(PostComparePhotos postComparePhotos, Context context) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();

        // If checkCompareLimit or any other method here is called before this upload ends, the
        // upload is disposed and showPhotosCompareResult is never reached.
        disposable = dataManager.uploadComparePhotos(postComparePhotos, context)
            .compose(RxSchedulers.ioToMain())
            .doFinally(() -> hideCompareProgress(this))
            .subscribe(
                response -> onCompareSuccess(this, response),
                throwable -> onCompareError(this, throwable));
    }

    public final void checkCompareLimit() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();

        disposable = dataManager.fetchCompareLimit()
            .compose(RxSchedulers.ioToMain())
            .doFinally(() -> hideLimitProgress(this))
            .subscribe(
                response -> onCompareLimitLoaded(this, response),
                throwable -> onCompareLimitError(this, throwable));
    }

    /**
     * fetchLimitSmma and checkCompareLimit read different limits but share the disposable, so
     * calling one cancels the other.
     */
    public final void fetchLimitSmma() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();

        disposable = dataManager.fetchLimitSmma()
            .compose(RxSchedulers.ioToMain())
            .doFinally(() -> hideLimitSmmaProgress(this))
            .subscribe(
                response -> onLimitSmmaLoaded(this, response),
                throwable -> onLimitSmmaError(this, throwable));
    }

    public final void fetchProfile() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();

        disposable = dataManager.fetchProfile()
            .compose(RxSchedulers.ioToMain())
            .doFinally(() -> hideProfileProgress(this))
            .subscribe(
                response -> onProfileLoaded(this, response),
                throwable -> onProfileError(this, throwable));
    }

    private static void hideSubmitProgress(CaptureSelfiePresenter presenter) {
        presenter.getView().hideLoading();
    }

    /**
     * Hands the view the full ApiResponse, while the two limit handlers unwrap it with getData.
     */
    private static void onSubmitSuccess(CaptureSelfiePresenter presenter, ApiResponse<KYCVerifiedResponse> response) {
        presenter.getView().showKycVerified(response);
    }

    private static void onSubmitError(CaptureSelfiePresenter presenter, Throwable error) {
        ErrorMapper.reportError(presenter.getView(), error);
    }

    private static void hideCompareProgress(CaptureSelfiePresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static void onCompareSuccess(CaptureSelfiePresenter presenter, ApiResponse<PhotosCompareResponse> response) {
        presenter.getView().showPhotosCompareResult(response);
    }

    private static void onCompareError(CaptureSelfiePresenter presenter, Throwable error) {
        ErrorMapper.reportError(presenter.getView(), error);
    }

    /**
     * No doFinally helper sits next to this pair; checkCompareLimit hides its loader through
     * hideLimitProgress below.
     */
    private static void onCompareLimitLoaded(CaptureSelfiePresenter presenter, ApiResponse<CompareLimitResponse> response) {
        presenter.getView().showCompareLimit(response.getData());
    }

    private static void onCompareLimitError(CaptureSelfiePresenter presenter, Throwable error) {
        ErrorMapper.reportError(presenter.getView(), error);
    }

    private static void hideLimitProgress(CaptureSelfiePresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static void hideLimitSmmaProgress(CaptureSelfiePresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static void onLimitSmmaLoaded(CaptureSelfiePresenter presenter, ApiResponse<LimitSMMAResponse> response) {
        presenter.getView().showLimitSmma(response.getData());
    }

    private static void onLimitSmmaError(CaptureSelfiePresenter presenter, Throwable error) {
        ErrorMapper.reportError(presenter.getView(), error);
    }

    private static void hideProfileProgress(CaptureSelfiePresenter presenter) {
        presenter.getView().hideLoading();
    }

    /**
     * Saving comes first, so by the time onProfileSaved runs, the stored profile is already the
     * new one.
     */
    private static void onProfileLoaded(CaptureSelfiePresenter presenter, ApiResponse<Profile> dataResponse) {
        AppPreferences.setProfile(dataResponse.getData());
        presenter.getView().onProfileSaved();
    }

    /**
     * The only error path that calls an extra view method: hideProgressOnError runs first, then
     * the shared error report, and doFinally still calls hideLoading afterwards.
     */
    private static void onProfileError(CaptureSelfiePresenter presenter, Throwable error) {
        presenter.getView().hideProgressOnError();
        ErrorMapper.reportError(presenter.getView(), error);
    }
}
