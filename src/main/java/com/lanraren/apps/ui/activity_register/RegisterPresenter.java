/*
 * Drives the registration screen's two network calls: fetching the security-question list and
 * submitting a PostRegisterCheck. Both public methods follow the same order: checkAttached,
 * TaskUtils.cancelIfActive on the shared disposable, showLoading, then a request scheduled through
 * RxSchedulers.ioToMain. Results go to the static callbacks, which report to the RegisterView.
 * Because one disposable field serves both calls, starting either request hands the other's
 * pending subscription to cancelIfActive.
 */
package com.lanraren.apps.ui.activity_register;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.SecurityQuestions;
import com.lanraren.apps.data.model.authentication.PostRegisterCheck;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterPresenter extends BasePresenter<RegisterView> {

    private Disposable disposable;

    public RegisterPresenter(TreasuryApiService dataManager) {
        super();
        this.dataManager = dataManager;
    }

    private static void onSecurityQuestionsFinished(RegisterPresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static void onSecurityQuestionsLoaded(RegisterPresenter presenter, ApiResponse<List<SecurityQuestions>> dataResponse) {
        presenter.getView().showSecurityQuestions(dataResponse.getData());
    }

    private static void onSecurityQuestionsFailed(RegisterPresenter presenter, Throwable throwable) {
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    private static void onRegisterFinished(RegisterPresenter presenter) {
        presenter.getView().hideLoading();
    }

    /**
     * Only success is signalled; the BaseResponse body is not read.
     */
    private static void onRegisterSucceeded(RegisterPresenter presenter, BaseResponse response) {
        presenter.getView().onRegisterSuccess();
    }

    private static void onRegisterFailed(RegisterPresenter presenter, Throwable throwable) {
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    public final Unit requestSecurityQuestions() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        RegisterView view = this.getView();
        // A missing view is not tolerated here: checkNotNull throws before any request starts or
        // loading is shown.
        Intrinsics.checkNotNull(view);
        view.showLoading();
        // doFinally hides the loading state after success, failure or disposal, so each
        // showLoading above is paired with a hideLoading.
        disposable = dataManager.fetchSecurityQuestions()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onSecurityQuestionsFinished(RegisterPresenter.this))
                .subscribe((dataResponse) -> onSecurityQuestionsLoaded(RegisterPresenter.this, (ApiResponse<List<SecurityQuestions>>) dataResponse),
                        (throwable) -> onSecurityQuestionsFailed(RegisterPresenter.this, (Throwable) throwable));
        // The Unit return carries no data; callers get results only through showSecurityQuestions
        // or the error path.
        return Unit.INSTANCE;
    }

    public final void submitRegisterCheck(PostRegisterCheck request) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        RegisterView view = this.getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();
        disposable = dataManager.checkRegistration(request)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onRegisterFinished(RegisterPresenter.this))
                .subscribe((response) -> onRegisterSucceeded(RegisterPresenter.this, (BaseResponse) response),
                        (throwable) -> onRegisterFailed(RegisterPresenter.this, (Throwable) throwable));
    }
}
