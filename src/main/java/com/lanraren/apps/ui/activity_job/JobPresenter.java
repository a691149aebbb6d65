/*
 * Drives the job screen by sending five requests through the injected service and passing the
 * results to an attached JobView. Each public loader calls checkAttached, then calls showLoading
 * (except loadProfile), then passes the current disposable to TaskUtils.cancelIfActive before it
 * subscribes with RxSchedulers.ioToMain(). The static helpers are the finally, success and error
 * steps of those chains. One disposable field is shared by all loaders, so starting any request
 * replaces the handle of the one before it, and detachView disposes only the latest. Success steps
 * require a non-null view and data, while error steps hand a possibly null view to ErrorMapper.
 */
package com.lanraren.apps.ui.activity_job;

import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.PostUserJob;
import com.lanraren.apps.data.model.UserJobResponse;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class JobPresenter extends BasePresenter<JobView> {
    /**
     * Holds the handle of the most recent request only; every loader overwrites it.
     */
    private Disposable disposable;

    public JobPresenter(TreasuryApiService dataManager) {
        // A null service is rejected at construction by throwing.
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    /**
     * Disposes before the base detach, as the doFinally that disposing runs still needs the view.
     */
    @Override
    public void detachView() {
        if (this.disposable != null) this.disposable.dispose();
        super.detachView();
    }

    public final void postUserJob(PostUserJob postUserJob) {
        Intrinsics.checkNotNullParameter(postUserJob, "postUserJob");
        checkAttached();
        JobView view = getView();
        // With no view attached, checkNotNull throws before any loading indicator or request
        // starts.
        Intrinsics.checkNotNull(view);
        view.showLoading();
        // The old handle goes to cancelIfActive before the field is overwritten, because
        // afterwards it can no longer be reached.
        TaskUtils.cancelIfActive(this.disposable);
        // doFinally hides loading whether the stream succeeds, fails or is disposed; on success
        // the response's meta message is shown.
        this.disposable = dataManager.submitUserJob(postUserJob)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onPostUserJobFinally(this))
                .subscribe(dataResponse -> onPostUserJobSuccess(this, dataResponse),
                    e -> onPostUserJobError(this, e));
    }

    /**
     * Runs once the stream ends or is disposed; a null view makes checkNotNull throw here.
     */
    private static final void onPostUserJobFinally(JobPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        JobView view = presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
    }

    private static final void onPostUserJobSuccess(JobPresenter presenter, ApiResponse dataResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
        JobView view = presenter.getView();
        Intrinsics.checkNotNull(view);
        // getMeta() is dereferenced without a null check, so a response with no meta throws here.
        view.showMessage(dataResponse.getMeta().getMessage());
    }

    private static final void onPostUserJobError(JobPresenter presenter, Throwable e) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The current view is passed as is, which can be null, so ErrorMapper decides how to
        // handle a missing view.
        ErrorMapper.reportError(presenter.getView(), e);
    }


    public final void loadJobList() {
        checkAttached();

        JobView view = getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();

        TaskUtils.cancelIfActive(this.disposable);
        // Any request still pending from another loader loses its handle when this assignment
        // runs.
        this.disposable = dataManager.fetchJobList()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onLoadJobListFinally(this))
                .subscribe(dataResponse -> onJobListLoaded(this, dataResponse),
                    e -> onJobListError(this, e));
    }

    private static final void onLoadJobListFinally(JobPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        JobView view = presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
    }

    private static final void onJobListLoaded(JobPresenter presenter, ApiResponse dataResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
        JobView view = presenter.getView();
        Intrinsics.checkNotNull(view);
        // Null data makes checkNotNull throw; otherwise the payload is cast to a raw List with no
        // element check, so a payload that is not a List throws ClassCastException.
        Object data = dataResponse.getData();
        Intrinsics.checkNotNull(data);
        view.showJobList((List) data);
    }

    private static final void onJobListError(JobPresenter presenter, Throwable e) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), e);
    }

    /**
     * Follows the same flow as loadJobList, but calls fetchJobListAlt and reports through
     * showUserJobList.
     */
    public final void loadUserJobs() {
        checkAttached();

        JobView view = getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();

        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = dataManager.fetchJobListAlt()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onLoadUserJobsFinally(this))
                .subscribe(dataResponse -> onUserJobsLoaded(this, dataResponse),
                    e -> onUserJobsError(this, e));
    }

    private static final void onLoadUserJobsFinally(JobPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        JobView view = presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
    }

    private static final void onUserJobsLoaded(JobPresenter presenter, ApiResponse dataResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
        JobView view = presenter.getView();
        Intrinsics.checkNotNull(view);
        Object data = dataResponse.getData();
        Intrinsics.checkNotNull(data);
        view.showUserJobList((List) data);
    }

    private static final void onUserJobsError(JobPresenter presenter, Throwable e) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), e);
    }

    /**
     * Reads no view before subscribing and calls no showLoading; onProfileLoaded stores the result
     * in AppPreferences.
     */
    public final void loadProfile() {
        checkAttached();

        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = dataManager.fetchProfile()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onLoadProfileFinally(this))
                .subscribe(dataResponse -> onProfileLoaded(this, dataResponse),
                    e -> onProfileError(this, e));
    }

    private static final void onLoadProfileFinally(JobPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        JobView view = presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
    }

    /**
     * The profile is stored before the view is touched, and a null view is tolerated. A null
     * getData() is passed straight to setProfile.
     */
    private static final void onProfileLoaded(JobPresenter presenter, ApiResponse dataResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
        Profile profileResponse = (Profile) dataResponse.getData();
        AppPreferences.setProfile(profileResponse);
        JobView view = presenter.getView();
        if(view != null) {
            view.onProfileUpdated();
        }
    }

    private static final void onProfileError(JobPresenter presenter, Throwable e) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), e);
    }

    /**
     * Loads a single user job and forwards it to showUserJob.
     */
    public final void loadUserJob() {
        checkAttached();

        JobView view = getView();
        Intrinsics.checkNotNull(view);
        view.showLoading();

        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = dataManager.fetchUserJob()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onLoadUserJobFinally(this))
                .subscribe(dataResponse -> onUserJobLoaded(this, dataResponse),
                    e -> onUserJobError(this, e));
    }

    private static final void onLoadUserJobFinally(JobPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        JobView view = presenter.getView();
        Intrinsics.checkNotNull(view);
        view.hideLoading();
    }

    private static final void onUserJobLoaded(JobPresenter presenter, ApiResponse dataResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
        JobView view = presenter.getView();
        Intrinsics.checkNotNull(view);
        // Null data throws in checkNotNull, and a payload of another type throws
        // ClassCastException at the cast to UserJobResponse.
        Object data = dataResponse.getData();
        Intrinsics.checkNotNull(data);
        view.showUserJob((UserJobResponse) data);
    }

    private static final void onUserJobError(JobPresenter presenter, Throwable e) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), e);
    }

}
