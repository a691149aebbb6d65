/*
 * Loads the user's profile and submits notifications through TreasuryApiService, reporting the
 * results to a ProfileView. Both requests write the single subscription field, so starting one
 * first passes the pending one to TaskUtils.cancelIfActive. A successful profile load is stored
 * with AppPreferences.setProfile before the view's onSuccess runs. Failures of either request go
 * to ErrorMapper.reportError, and doFinally hides loading once a request ends or is disposed.
 */
package com.lanraren.apps.profile.edit;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.profile.PostNotification;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

public class ProfilePresenter extends BasePresenter<ProfileView> {

    /**
     * Public and shared by both requests; the code only reassigns it and never sets it back to
     * null after a request completes.
     */
    public Disposable subscription;

    public ProfilePresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public void bindView(ProfileView view) {
        super.attachView(view);
    }

    public void loadProfile() {
        checkAttached();

        TaskUtils.cancelIfActive(subscription);

        subscription = dataManager
                .fetchProfile()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onProfileLoadFinished())
                .subscribe(response -> onProfileLoaded(response),
                        e -> onProfileLoadError(e));
    }

    private void onProfileLoadFinished() throws Exception {
        getView().hideLoading();
    }

    private void onProfileLoaded(ApiResponse dataResponse) throws Exception {
        // If the data is not a Profile, this cast throws; RxJava sends the exception to
        // onProfileLoadError, so the profile is neither stored nor reported as loaded.
        Profile profile = (Profile) dataResponse.getData();

        AppPreferences.setProfile(profile);
        getView().onSuccess();
    }

    private void onProfileLoadError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    public void postNotification(PostNotification postNotincation) {
        checkAttached();

        TaskUtils.cancelIfActive(subscription);
        getView().showLoading();

        subscription = dataManager
                .submitNotification(postNotincation)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onPostFinished())
                .subscribe(response -> onPostSucceeded(response),
                        e -> onPostError(e));
    }

    private void onPostFinished() throws Exception {
        getView().hideLoading();
    }

    private void onPostSucceeded(ApiResponse response) throws Exception {
        getView().onPostSucceeded();
    }

    private void onPostError(Throwable throwable) throws Exception {
        // Runs before ErrorMapper reports, so the progress indicator is already gone when the
        // error appears; loading itself is hidden separately by onPostFinished through doFinally.
        getView().hideProgress();
        ErrorMapper.reportError(getView(), throwable);
    }

}
