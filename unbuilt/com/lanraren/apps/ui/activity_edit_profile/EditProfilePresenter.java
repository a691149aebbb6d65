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

import e.f.a.a.b.f_2;

import h.c.r.b_2;

import okhttp3.MultipartBody;

/**
 * Presenter for profile editing. Every request and both crop flows share one disposable, so
 * starting a request cancels whichever one is still held.
 */
public class EditProfilePresenter extends BasePresenter<EditProfileView> {

    public EditProfilePresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Shared by all requests and both crop flows, and handled again in detachView.
     */
    public b_2 disposable;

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
     * The cropped image reaches the view only when the permission result grants access; otherwise
     * the view is not touched.
     */
    private void onCropResult(Activity activity, f_2 result) throws Exception {
        boolean accessGiven = PermissionToasts.handlePermissionResult(activity, result.b());
        if (accessGiven) {
            getView().showCroppedImage((e.f.a.a.b.b_2) result.a());
        }
    }

    /**
     * Same handling as onCropResult, for the flow started by startCroppingStandard.
     */
    private void onCropResultStandard(Activity activity, f_2 result) throws Exception {
        boolean accessGiven = PermissionToasts.handlePermissionResult(activity, result.b());
        if (accessGiven) {
            getView().showCroppedImage((e.f.a.a.b.b_2) result.a());
        }
    }

    private void onProfileLoadFinished() throws Exception {
        getView().hideLoading();
    }

    /**
     * Shows the message text from the response meta, not any data field.
     */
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
     * Loading shown here is hidden by onLoadDone; the view then gets showUpdateSuccess or an error
     * report.
     */
    public void updateName(String name) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchDeleteStatus(name)
                .i(RxSchedulers.ioToMain())
                .s(() -> onLoadDone())
                .R(response -> onNameUpdated(response), error -> onNameUpdateError(error));
    }

    /**
     * Loading shown here is hidden by onPostDone; the view's onSuccess is called when the response
     * arrives.
     */
    public void updateProfile(PostProfile postProfile) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.updateProfileData(postProfile)
                .i(RxSchedulers.ioToMain())
                .s(() -> onPostDone())
                .R(response -> onProfileSaved(response), error -> showUpdateError(error));
    }

    /**
     * Loading shown here is hidden by onUploadFinished.
     */
    public void uploadImage(MultipartBody.Part file) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.uploadProfileImage(file)
                .i(RxSchedulers.ioToMain())
                .s(() -> onUploadFinished())
                .R(res -> onImageUploaded(res), error -> onUploadError(error));
    }

    /**
     * The crop result is capped at 450 x 450 pixels. Errors are only printed to the stack trace;
     * the view receives nothing.
     */
    public void startCropping(final Activity activity) {
        UCrop.Options uCropOptions = new UCrop.Options();
        uCropOptions.setToolbarColor(androidx.core.content.a.getColor(activity, R.color.dark_blue));
        uCropOptions.setToolbarTitle("Cropping Image");
        uCropOptions.withMaxResultSize(450, 450);
        disposable =
                ((e.f.a.a.a.c_2) e.f.a.a.a.d(activity)
                        .a(uCropOptions))
                        .d()
                        .U(h.c.x.a.b())
                        .K(h.c.q.b.a.a())
                        .R(result -> onCropResult(activity, result), Throwable::printStackTrace);
    }

    /**
     * Same options as startCropping. Only the builder call that starts the flow differs.
     */
    public void startCroppingStandard(final Activity activity) {
        UCrop.Options uCropOptions = new UCrop.Options();
        uCropOptions.setToolbarColor(androidx.core.content.a.getColor(activity, R.color.dark_blue));
        uCropOptions.setToolbarTitle("Cropping Image");
        uCropOptions.withMaxResultSize(450, 450);
        disposable =
                ((e.f.a.a.a.c_2) e.f.a.a.a.d(activity)
                        .a(uCropOptions))
                        .f()
                        .U(h.c.x.a.b())
                        .K(h.c.q.b.a.a())
                        .R(result -> onCropResultStandard(activity, result), Throwable::printStackTrace);
    }

    /**
     * Runs after the base detach. The null check covers a presenter that never started a request
     * or crop.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (disposable != null) {
            disposable.b();
        }
    }

    /**
     * Shows the server's meta message rather than profile data.
     */
    public void loadProfile() {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.requestAction()
                .i(RxSchedulers.ioToMain())
                .s(() -> onProfileLoadFinished())
                .R(response -> onUpdateMessage(response), error -> onProfileError(error));
    }

    @Override
    public void attachView(EditProfileView view) {
        super.attachView(view);
    }
}
