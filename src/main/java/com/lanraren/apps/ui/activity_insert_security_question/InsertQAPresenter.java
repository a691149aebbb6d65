/*
 * Runs the network requests for the security question screen and reports the results to the
 * attached InsertQAView. Each public request checks that a view is attached and passes its
 * previous subscription to cancelIfActive. It then shows loading, runs through
 * RxSchedulers.ioToMain and hides loading in doFinally, on success or failure alike. In this
 * screen's flow a successful PIN check calls the view's submitSecurityQuestion, which then calls
 * submitQuestion or updateQuestion. Errors from every request go to ErrorMapper.reportError with
 * the view.
 */
package com.lanraren.apps.ui.activity_insert_security_question;

import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.post.PostSecurityQuestion;
import com.lanraren.apps.data.model.post.PostUpdateSecurityQuestion;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InsertQAPresenter extends BasePresenter<InsertQAView> {
    /**
     * Shared by loadSecurityQuestions and verifyAnswer, so starting either one passes the other's
     * last subscription to cancelIfActive.
     */
    public Disposable fetchDisposable;
    /**
     * Shared by submitQuestion and updateQuestion in the same way.
     */
    public Disposable submitDisposable;

    /**
     * The service is kept in the inherited dataManager field, which every request method uses.
     */
    public InsertQAPresenter(TreasuryApiService treasuryApiService) {
        this.dataManager = treasuryApiService;
    }

    private void onUpdateError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onSubmitFinally() throws Exception {
        getView().hideLoading();
    }

    /**
     * Passes the message from the response meta to the view, which stores the chosen question in
     * the profile and shows the message.
     */
    private void onSubmitSuccess(BaseResponse baseResponse) throws Exception {
        getView().showSuccessMessage(baseResponse.getMeta().getMessage());
    }

    private void onSubmitError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onLoadFinally() throws Exception {
        getView().hideLoading();
    }

    /**
     * The data is cast to a raw List before it is handed to the view.
     */
    private void onQuestionsLoaded(ApiResponse apiResponse) throws Exception {
        getView().showSecurityQuestions((List) apiResponse.getData());
    }

    private void onLoadError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * The response body is not read; success alone triggers the question submit.
     */
    private void onVerifySuccess(ApiResponse apiResponse) throws Exception {
        getView().submitSecurityQuestion();
    }

    private void onVerifyError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onVerifyFinally() throws Exception {
        getView().hideLoading();
    }

    private void onUpdateFinally() throws Exception {
        getView().hideLoading();
    }

    private void onUpdateSuccess(BaseResponse baseResponse) throws Exception {
        getView().showSuccessMessage(baseResponse.getMeta().getMessage());
    }

    /**
     * Unlike the other requests, this one shows loading before it cancels the previous
     * subscription.
     */
    public void verifyAnswer(String pin, String extra) {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(this.fetchDisposable);
        this.fetchDisposable = this.dataManager.checkPin(pin, extra).compose(RxSchedulers.ioToMain()).doFinally(() -> onVerifyFinally()).subscribe(response -> onVerifySuccess(response), throwable -> onVerifyError(throwable));
    }

    public void updateQuestion(PostUpdateSecurityQuestion postUpdateSecurityQuestion) {
        checkAttached();
        TaskUtils.cancelIfActive(this.submitDisposable);
        getView().showLoading();
        this.submitDisposable = this.dataManager.updateSecurityQuestion(postUpdateSecurityQuestion).compose(RxSchedulers.ioToMain()).doFinally(() -> onUpdateFinally()).subscribe(response -> onUpdateSuccess(response), throwable -> onUpdateError(throwable));
    }

    public void submitQuestion(PostSecurityQuestion postSecurityQuestion) {
        checkAttached();
        TaskUtils.cancelIfActive(this.submitDisposable);
        getView().showLoading();
        this.submitDisposable = this.dataManager.submitSecurityQuestion(postSecurityQuestion).compose(RxSchedulers.ioToMain()).doFinally(() -> onSubmitFinally()).subscribe(response -> onSubmitSuccess(response), throwable -> onSubmitError(throwable));
    }

    public void attachView(InsertQAView insertQAView) {
        super.attachView(insertQAView);
    }

    public void loadSecurityQuestions() {
        checkAttached();
        TaskUtils.cancelIfActive(this.fetchDisposable);
        getView().showLoading();
        this.fetchDisposable = this.dataManager.fetchSecurityQuestions().compose(RxSchedulers.ioToMain()).doFinally(() -> onLoadFinally()).subscribe(response -> onQuestionsLoaded(response), throwable -> onLoadError(throwable));
    }
}
