/*
 * Runs the verification screen's network calls through TreasuryApiService and reports their
 * results to a VerifyView. Each public request method first calls checkAttached and composes
 * RxSchedulers.ioToMain. Most also show a loading indicator and hide it in doFinally. Five of
 * these methods share the disposable field, so each passes the previous subscription to
 * TaskUtils.cancelIfActive before overwriting it; requestOtp keeps its own otpDisposable. attach
 * must run before any request, because every callback calls getView.
 */
package com.lanraren.apps.ui.activity_verify;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.authentication.PostPin;
import com.lanraren.apps.data.model.profile.PostNotification;
import com.lanraren.apps.data.model.verify.OTPConfigResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public class VerifyPresenter extends BasePresenter<VerifyView> {

    /**
     * Holds the latest subscription from sendVerificationCode, submitPin, sendNotification,
     * acceptTerms or requestOtpConfig, so these calls overwrite one another here.
     */
    public Disposable disposable;
    /**
     * Kept apart from disposable so that requestOtp neither replaces nor is replaced by the other
     * requests.
     */
    public Disposable otpDisposable;

    /**
     * Assigns the inherited dataManager field, which every request method reads.
     */
    public VerifyPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public void attach(VerifyView mvpView) {
        super.attachView(mvpView);
    }

    private void showMessage (ApiResponse apiResponse) throws Exception{
        getView().showErrorMessage(apiResponse.getMeta().getMessage());
    }

    private void handleSendError(Throwable e) throws Exception{
        ErrorMapper.reportError(getView(), e);
    }

    private void hideLoadingAfterSend () throws Exception{
        getView().hideLoading();
    }

    public void sendVerificationCode(String pass){
        checkAttached();

        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();

        // doFinally fires after success, error or disposal, so the indicator shown above is hidden
        // even when a later call replaces this subscription.
        disposable = dataManager.fetchDeleteStatus(pass)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideLoadingAfterSend)
                .subscribe(this::showMessage, this::handleSendError);
    }

    private void handlePinResponse(String action, ApiResponse apiResponse) throws Exception {
        // Any action string other than these two cases produces no view call. For example, "Ganti
        // PIN" routes the server message to onPinChanged, while an empty action shows it through
        // showPinMessage.
        switch (action) {
            case "":
                getView().showPinMessage(apiResponse.getMeta().getMessage());
                break;
            case "Ganti PIN":
                getView().onPinChanged(apiResponse.getMeta().getMessage());
                break;
        }
    }

    private void handlePinError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void hideLoadingAfterPin() throws Exception {
        getView().hideLoading();
    }

    public void submitPin(PostPin postReportReason, String actions){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        // The lambda captures actions so that the response handler knows which flow started this
        // PIN submission.
        disposable = dataManager.submitPin(postReportReason)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideLoadingAfterPin)
                .subscribe(response -> handlePinResponse(actions, response),
                        this::handlePinError);
    }

    private void onNotificationSuccess(ApiResponse apiResponse) throws Exception {
        getView().onVerificationComplete();
    }

    private void onNotificationError(Throwable e) throws Exception {

        // Exceptions from the error reporter are caught and printed here, so this error callback
        // does not rethrow.
        try {
            ErrorMapper.reportError(getView(), e);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    public void sendNotification(PostNotification postNotification) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        // On success the view is told that verification finished, whatever the response contains,
        // since onNotificationSuccess ignores its argument.
        disposable = dataManager.submitNotification(postNotification).compose(RxSchedulers.ioToMain())
                .doFinally(this::hideLoadingAfterSend)
                .subscribe(response -> onNotificationSuccess(response), this::onNotificationError);
    }

    private void hideLoadingAfterTerms () throws Exception{
        getView().hideLoading();
    }

    private void showTermsResponse(ApiResponse apiResponse) throws Exception{
        getView().showTermsMessage(apiResponse.getMeta().getMessage());
    }

    private void handleTermsError(Throwable e) throws Exception{
        ErrorMapper.reportError(getView(), e);
    }

    public void acceptTerms(String terms){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchItemStatus(terms)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideLoadingAfterTerms)
                .subscribe(this::showTermsResponse, this::handleTermsError);
    }

    public void requestOtpConfig() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showOtpLoading();
        // This shares disposable with the non-OTP requests, so it hands a pending PIN, terms or
        // verification call to TaskUtils.cancelIfActive, yet it drives the OTP loading toggles.
        disposable = dataManager.fetchOtpConfig()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideOtpLoading)
                .subscribe(this::showOtpConfig, this::handleOtpConfigError);
    }

    private void hideOtpLoading() throws Exception {
        getView().hideOtpLoading();
    }

    private void showOtpConfig(ApiResponse apiResponse) throws Exception {
        // The cast assumes that the response data is an OTPConfigResponse.
        getView().showOtpConfigs((OTPConfigResponse)apiResponse.getData());
    }

    private void handleOtpConfigError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    public void requestOtp() {
        checkAttached();
        TaskUtils.cancelIfActive(otpDisposable);
        getView().showOtpLoading();
        // This uses otpDisposable, so a repeated requestOtp replaces only an earlier OTP send.
        otpDisposable = dataManager.requestItem()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideOtpSentLoading)
                .subscribe(this::showOtpSent, this::handleOtpSentError);
    }

    private void showOtpSent(ApiResponse apiResponse) throws Exception {
        getView().showOtpSentMessage(apiResponse.getMeta().getMessage());
    }

    private void handleOtpSentError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void hideOtpSentLoading() throws Exception {
        getView().hideOtpLoading();
    }
}
