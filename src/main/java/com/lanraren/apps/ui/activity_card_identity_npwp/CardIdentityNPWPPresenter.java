/*
 * Fetches and stores the user's profile, and uploads tax profile data with an image and then
 * reloads the profile. Both paths share one disposable, so starting one replaces the other's
 * tracked subscription, and both save the returned profile to AppPreferences. The upload path
 * keeps the server's message in a field until the reloaded profile arrives, then shows it.
 */
package com.lanraren.apps.ui.activity_card_identity_npwp;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class CardIdentityNPWPPresenter extends BasePresenter<CardIdentityNPWPView> {

    public Disposable disposable;
    /**
     * Written in chainProfileAfterUpload and read in onUploadSuccess. It starts empty and keeps
     * its last value between uploads.
     */
    String message = "";

    public CardIdentityNPWPPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public void bindView(CardIdentityNPWPView view) {
        super.attachView(view);
    }

    public void loadProfile() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();

        disposable = dataManager.fetchProfile()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideLoadingProfile)
                .subscribe(this::onProfileLoaded, this::onProfileError);
    }

    private void onProfileLoaded(ApiResponse<Profile> result) throws Exception {
        AppPreferences.setProfile(result.getData());
        getView().onProfileSaved();
    }

    private void onProfileError(Throwable e) throws Exception {
        ErrorMapper.reportError(getView(), e);
    }

    private void hideLoadingProfile() throws Exception {
        getView().hideLoading();
    }

    public void uploadNpwp(Profile request, File image) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();

        // Upload and profile reload run as one chain. An error in either goes to onUploadError,
        // and loading is hidden only after the whole chain ends.
        disposable = dataManager.uploadTaxProfile(request, image)
                .compose(RxSchedulers.ioToMain())
                .flatMap(this::chainProfileAfterUpload)
                .doFinally(this::hideLoadingUpload)
                .subscribe(this::onUploadSuccess, this::onUploadError);
    }

    private ObservableSource<ApiResponse<Profile>> chainProfileAfterUpload(ApiResponse<Profile> response) throws Exception {
        // Any exception thrown here, such as from a null meta, ends the chain in onUploadError.
        message = response.getMeta().getMessage();
        return dataManager.fetchProfile()
                .compose(RxSchedulers.ioToMain());
    }

    private void onUploadSuccess(ApiResponse<Profile> response) throws Exception {
        // The data saved comes from the reloaded profile, not from the upload response.
        AppPreferences.setProfile(response.getData());
        getView().showMessage(message); // success response from upload
    }

    private void onUploadError(Throwable e) throws Exception {
            ErrorMapper.reportError(getView(), e);
    }

    private void hideLoadingUpload() throws Exception {
        getView().hideLoading();
    }
}
