/*
 * Drives the data-registration screen. Each public method starts one TreasuryApiService call
 * scheduled through RxSchedulers.ioToMain, hides loading in doFinally, and hands the result to a
 * matching DataRegisterView callback or the throwable to ErrorMapper.reportError. Calls share two
 * Disposable fields: verifyCode, checkEmail, updateNotification and fetchProfile reuse
 * requestDisposable, while checkUsername and submitProfile reuse nameDisposable. Each call passes
 * the previous subscription of its group to TaskUtils.cancelIfActive before storing its own.
 * Success and finish handlers require getView() to be non-null; error handlers pass it to
 * ErrorMapper without a check.
 */
package com.lanraren.apps.ui.activity_data_register;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.authentication.PostProfile;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.profile.PostNotification;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class DataRegisterPresenter extends BasePresenter<DataRegisterView> {
    /**
     * Latest subscription from verifyCode, checkEmail, updateNotification or fetchProfile; each
     * overwrites it after handing the old value to cancelIfActive, so only the newest of these
     * four is tracked.
     */
    private Disposable requestDisposable;
    /**
     * Latest subscription from checkUsername or submitProfile, kept apart from requestDisposable
     * so calls of the other group never replace it.
     */
    private Disposable nameDisposable;

    /**
     * A null service throws before it is stored in the dataManager field inherited from
     * BasePresenter.
     */
    public DataRegisterPresenter(TreasuryApiService dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    /**
     * Runs from doFinally, so it fires after success, after error, or when the subscription is
     * disposed; it throws if getView() returns null at that moment.
     */
    private static final void onVerifyFinished(DataRegisterPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DataRegisterView view = (DataRegisterView) presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
    }

    /**
     * The response body is ignored; only the fact of success reaches the view.
     */
    private static final void onVerifySuccess(DataRegisterPresenter presenter, BaseResponse response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DataRegisterView view = (DataRegisterView) presenter.getView();
        Intrinsics.checkNotNull(view);
        view.showVerifyResult();
    }

    private static final void onVerifyError(DataRegisterPresenter presenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    /**
     * Order matters: the earlier request-group call is cancelled before loading is shown, and the
     * new subscription is stored so the next call in the group can cancel it. The code is not
     * null-checked here and goes straight to requestItemAction.
     */
    public final void verifyCode(String code) {
        checkAttached();
        TaskUtils.cancelIfActive(this.requestDisposable);
        DataRegisterView view = (DataRegisterView) getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();
        this.requestDisposable = this.dataManager.requestItemAction(code)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onVerifyFinished(this))
                .subscribe(response -> onVerifySuccess(this, response), throwable -> onVerifyError(this, throwable));
    }

    private static final void onCheckEmailFinished(DataRegisterPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DataRegisterView view = (DataRegisterView) presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
    }

    /**
     * Discards the ApiResponse; the view only learns that the check succeeded.
     */
    private static final void onCheckEmailSuccess(DataRegisterPresenter presenter, ApiResponse response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DataRegisterView view = (DataRegisterView) presenter.getView();
        Intrinsics.checkNotNull(view);
        view.showCheckResult();
    }

    private static final void onCheckEmailError(DataRegisterPresenter presenter, Throwable t) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), t);
    }

    /**
     * Shares requestDisposable with verifyCode, so checking an email while a verification is
     * pending hands that verification to cancelIfActive first.
     */
    public final void checkEmail(String email) {
        checkAttached();
        TaskUtils.cancelIfActive(this.requestDisposable);
        DataRegisterView view = (DataRegisterView) getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();
        this.requestDisposable = this.dataManager.fetchDeleteStatus(email)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onCheckEmailFinished(this))
                .subscribe(response -> onCheckEmailSuccess(this, response), t -> onCheckEmailError(this, t));
    }

    private static final void onCheckUsernameFinished(DataRegisterPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DataRegisterView view = (DataRegisterView) presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
    }

    /**
     * Casts getData() to Profile and stores it in AppPreferences before notifying the view, so the
     * profile is saved when showProfileSaved runs; a null payload is stored as null here, unlike
     * onProfileFetched, which rejects it.
     */
    private static final void onCheckUsernameSuccess(DataRegisterPresenter presenter, ApiResponse profileResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        AppPreferences.setProfile((Profile) profileResponse.getData());
        DataRegisterView view = (DataRegisterView) presenter.getView();
        Intrinsics.checkNotNull(view);
        view.showProfileSaved();
    }

    private static final void onCheckUsernameError(DataRegisterPresenter presenter, Throwable t) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), t);
    }

    /**
     * The only entry point that null-checks its argument; it is tracked in nameDisposable, so it
     * can run alongside a request-group call but replaces a pending submitProfile.
     */
    public final void checkUsername(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        checkAttached();
        TaskUtils.cancelIfActive(this.nameDisposable);
        DataRegisterView view = (DataRegisterView) getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();
        this.nameDisposable = this.dataManager.fetchProfileByKey(name)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onCheckUsernameFinished(this))
                .subscribe(profileResponse -> onCheckUsernameSuccess(this, profileResponse), t -> onCheckUsernameError(this, t));
    }

    private static final void onNotificationFinished(DataRegisterPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DataRegisterView view = (DataRegisterView) presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
    }

    private static final void onNotificationSaved(DataRegisterPresenter presenter, ApiResponse response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DataRegisterView view = (DataRegisterView) presenter.getView();
        Intrinsics.checkNotNull(view);
        view.showNotificationSaved();
    }

    private static final void onNotificationError(DataRegisterPresenter presenter, Throwable t) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), t);
    }

    /**
     * Starts the request without calling showLoading, yet onNotificationFinished still calls
     * hideLoading when the call ends.
     */
    public final void updateNotification(PostNotification post) {
        checkAttached();
        TaskUtils.cancelIfActive(this.requestDisposable);
        this.requestDisposable = this.dataManager.submitNotification(post)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onNotificationFinished(this))
                .subscribe(response -> onNotificationSaved(this, response), t -> onNotificationError(this, t));
    }

    private static final void onSubmitFinished(DataRegisterPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DataRegisterView view = (DataRegisterView) presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
    }

    /**
     * Second step of submitProfile: the name response is only null-checked, then the password and
     * its confirmation from post are sent; a null post sends both as null. The inner request is
     * scheduled with ioToMain again.
     */
    private static final ObservableSource<BaseResponse> savePasswordAfterName(DataRegisterPresenter presenter, PostProfile post, ApiResponse it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return presenter.dataManager.submitRequest(post == null ? null : post.getPassword(), post != null ? post.getPassword_confirmation() : null).compose(RxSchedulers.ioToMain());
    }

    /**
     * Third step: discards the password response and fetches the current profile, whose
     * ApiResponse becomes the value the outer subscribe receives.
     */
    private static final ObservableSource<ApiResponse<Profile>> reloadProfileAfterPassword(DataRegisterPresenter presenter, BaseResponse it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return presenter.dataManager.fetchProfile().compose(RxSchedulers.ioToMain());
    }

    /**
     * Receives the profile from the final fetchProfile step, not from the name step, and persists
     * it before calling showProfileSaved.
     */
    private static final void onSubmitSuccess(DataRegisterPresenter presenter, ApiResponse profileResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        AppPreferences.setProfile((Profile) profileResponse.getData());
        DataRegisterView view = (DataRegisterView) presenter.getView();
        Intrinsics.checkNotNull(view);
        view.showProfileSaved();
    }

    private static final void onSubmitError(DataRegisterPresenter presenter, Throwable t) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), t);
    }

    /**
     * Because the steps are chained with flatMap, an error in any step skips the rest and goes to
     * onSubmitError, and doFinally hides loading once for the whole chain. For example, if
     * fetchProfileByKey fails, neither submitRequest nor fetchProfile is called. It uses
     * nameDisposable, so a pending checkUsername is cancelled first.
     */
    public final void submitProfile(PostProfile post) {
        checkAttached();
        TaskUtils.cancelIfActive(this.nameDisposable);
        DataRegisterView view = (DataRegisterView) getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();
        TreasuryApiService dataManager = this.dataManager;
        // Saves the name, then the password, then reloads the profile.
        this.nameDisposable = dataManager.fetchProfileByKey(post == null ? null : post.getName())
                .compose(RxSchedulers.ioToMain())
                .flatMap(response -> savePasswordAfterName(this, post, response))
                .flatMap(response -> reloadProfileAfterPassword(this, response))
                .doFinally(() -> onSubmitFinished(this))
                .subscribe(profileResponse -> onSubmitSuccess(this, profileResponse), t -> onSubmitError(this, t));
    }

    private static final void onFetchProfileFinished(DataRegisterPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DataRegisterView view = (DataRegisterView) presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
    }

    /**
     * A null data payload makes checkNotNull throw inside the onNext lambda, and RxJava's lambda
     * subscriber then routes that exception to onFetchProfileError.
     */
    private static final void onProfileFetched(DataRegisterPresenter presenter, ApiResponse response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DataRegisterView view = (DataRegisterView) presenter.getView();
        Intrinsics.checkNotNull(view);
        DataRegisterView dataRegisterView = view;
        Object data = response.getData();
        Intrinsics.checkNotNull(data);
        dataRegisterView.showProfile((Profile) data);
    }

    private static final void onFetchProfileError(DataRegisterPresenter presenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    /**
     * Shows loading before handing the previous request-group call to cancelIfActive, whereas
     * verifyCode and checkEmail cancel first; the fetched profile reaches the view through
     * showProfile.
     */
    public final void fetchProfile() {
        checkAttached();
        DataRegisterView view = (DataRegisterView) getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();
        TaskUtils.cancelIfActive(this.requestDisposable);
        this.requestDisposable = this.dataManager.fetchProfile()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onFetchProfileFinished(this))
                .subscribe(response -> onProfileFetched(this, response), throwable -> onFetchProfileError(this, throwable));
    }
}
