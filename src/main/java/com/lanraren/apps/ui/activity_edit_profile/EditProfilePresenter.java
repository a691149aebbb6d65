/*
 * Runs the edit-profile screen's work: loading a status message, updating the name, saving profile
 * data, uploading a picture, and capturing a camera or gallery image with cropping. Each network
 * method checks that the view is attached, shows loading, replaces the single disposable field and
 * hides loading in doFinally. As a result the indicator goes away on success, on error or on
 * cancellation. The small private handlers forward results or errors to the view, and detachView
 * disposes whatever is running before the base class drops the view.
 */
package com.lanraren.apps.ui.activity_edit_profile;

import android.app.Activity;

import com.lanraren.apps.R;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.authentication.PostProfile;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.PermissionToasts;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;
import com.yalantis.ucrop.UCrop;

import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;

import io.reactivex.disposables.Disposable;

import okhttp3.MultipartBody;

public class EditProfilePresenter extends BasePresenter<EditProfileView> {

    public EditProfilePresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Shared by every request and by both crop flows, so starting any one of them replaces the
     * reference to the one before.
     */
    public Disposable disposable;

    private void showUpdateError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onUploadFinished() throws Exception {
        getView().hideLoading();
    }

    private void onImageUploaded(ApiResponse apiResponse) throws Exception {
        getView().showImageUploaded();
    }

    private void onUploadError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    /**
     * Passes the result code to PermissionToasts.handlePermissionResult and forwards the cropped
     * file only when that call returns true.
     */
    private void onCropResult(Activity activity, Response<Activity, FileData> result) throws Exception {
        boolean accessGiven = PermissionToasts.handlePermissionResult(activity, result.resultCode());
        if (accessGiven) {
            getView().showCroppedImage(result.data());
        }
    }

    /**
     * Same handling as onCropResult, used for the gallery flow.
     */
    private void onCropResultStandard(Activity activity, Response<Activity, FileData> result) throws Exception {
        boolean accessGiven = PermissionToasts.handlePermissionResult(activity, result.resultCode());
        if (accessGiven) {
            getView().showCroppedImage(result.data());
        }
    }

    private void onProfileLoadFinished() throws Exception {
        getView().hideLoading();
    }

    private void onUpdateMessage(BaseResponse response) throws Exception {
        getView().showMessage(response.getMeta().getMessage());
    }

    private void onProfileError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onNameUpdated(ApiResponse apiResponse) throws Exception {
        getView().showUpdateSuccess();
    }

    private void onNameUpdateError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onLoadDone() throws Exception {
        getView().hideLoading();
    }

    private void onPostDone() throws Exception {
        getView().hideLoading();
    }

    private void onProfileSaved(ApiResponse apiResponse) throws Exception {
        getView().onSuccess();
    }

    /**
     * Sends the name through dataManager.fetchDeleteStatus. Any successful response counts as an
     * updated name, and its content is not read.
     */
    public void updateName(String name) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        // Loading is shown after the old subscription is handed off, so that old subscription's
        // doFinally, if it runs, cannot hide the new indicator.
        getView().showLoading();
        disposable = dataManager.fetchDeleteStatus(name)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onLoadDone())
                .subscribe(response -> onNameUpdated(response), error -> onNameUpdateError(error));
    }

    /**
     * On success the view's onSuccess is called, with no data taken from the response.
     */
    public void updateProfile(PostProfile postProfile) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.updateProfileData(postProfile)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onPostDone())
                .subscribe(response -> onProfileSaved(response), error -> showUpdateError(error));
    }

    /**
     * The caller must build the multipart part; the presenter only sends it and reports the
     * outcome.
     */
    public void uploadImage(MultipartBody.Part file) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.uploadProfileImage(file)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onUploadFinished())
                .subscribe(res -> onImageUploaded(res), error -> onUploadError(error));
    }

    /**
     * Opens the camera through RxPaparazzo and crops the shot with a dark-blue toolbar, capping
     * the result at 450 by 450 pixels. It sets its own io and main-thread schedulers, calls
     * neither checkAttached nor showLoading, and only prints errors.
     */
    public void startCropping(final Activity activity) {
        UCrop.Options uCropOptions = new UCrop.Options();
        uCropOptions.setToolbarColor(androidx.core.content.ContextCompat.getColor(activity, R.color.dark_blue));
        uCropOptions.setToolbarTitle("Cropping Image");
        uCropOptions.withMaxResultSize(450, 450);
        disposable =
                RxPaparazzo.single(activity)
                        .crop(uCropOptions)
                        .usingCamera()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> onCropResult(activity, result), Throwable::printStackTrace);
    }

    /**
     * Gallery counterpart of startCropping with the same crop options; only the image source and
     * the result handler differ.
     */
    public void startCroppingStandard(final Activity activity) {
        UCrop.Options uCropOptions = new UCrop.Options();
        uCropOptions.setToolbarColor(androidx.core.content.ContextCompat.getColor(activity, R.color.dark_blue));
        uCropOptions.setToolbarTitle("Cropping Image");
        uCropOptions.withMaxResultSize(450, 450);
        disposable =
                RxPaparazzo.single(activity)
                        .crop(uCropOptions)
                        .usingGallery()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> onCropResultStandard(activity, result), Throwable::printStackTrace);
    }

    /**
     * Runs before the base detach, as the doFinally that disposing runs still needs the view. The
     * null check covers a presenter that never started a request or crop.
     */
    @Override
    public void detachView() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.detachView();
    }

    /**
     * Calls dataManager.fetchStatus and shows only the message from the response's meta block.
     */
    public void loadProfile() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchStatus()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onProfileLoadFinished())
                .subscribe(response -> onUpdateMessage(response), error -> onProfileError(error));
    }

    /**
     * Only delegates to the base attach.
     */
    @Override
    public void attachView(EditProfileView view) {
        super.attachView(view);
    }
}
