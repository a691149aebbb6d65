/*
 * Presenter for the heir screen that drives an UnggahFotoView: it loads or submits the heir record
 * through TreasuryApiService and lets the user pick and crop a photo. Network calls run on the IO
 * scheduler and report back on the main thread, with loading shown before the call and hidden in
 * doFinally. Every request and picker shares one disposable, so starting any of them cancels
 * whichever is still running. Successful heir responses are cached in AppPreferences before the
 * view sees them.
 */
package com.lanraren.apps.ui.activity_heir;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.lanraren.apps.R;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.Heir;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.PermissionToasts;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;
import com.yalantis.ucrop.UCrop;

import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class AhliWarisPresenter extends BasePresenter<UnggahFotoView> {

    /**
     * Holds the single in-flight chain; each entry point cancels it before replacing it, so only
     * the latest request delivers results.
     */
    public Disposable disposable;

    public AhliWarisPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(UnggahFotoView mvpView){
        super.attachView(mvpView);
    }

    public void loadHeir(){
        checkAttached();
        // Cancelled before showLoading, so a hideLoading fired by the old chain's doFinally cannot
        // come after, and hide, the new indicator.
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();


        disposable = dataManager.fetchHeir()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onLoadFetchFinish)
                .subscribe(this::onHeirLoadSuccess, this::onHeirLoadError);
    }

    private void onHeirLoadSuccess(ApiResponse<Heir> apiResponse) throws Exception {
        // The heir is saved to preferences before the view is updated, so the cached copy matches
        // what is shown.
        AppPreferences.setHeir((Heir) apiResponse.getData());
        getView().showHeir((Heir) apiResponse.getData());
    }

    private void onHeirLoadError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onLoadFetchFinish() throws Exception {
        getView().hideLoading();
    }


    /**
     * Sends the heir record together with the two image files in one request; on success the view
     * both refreshes the heir and receives onUploadComplete.
     */
    public void submitHeir(Heir heir, File idCard, File familiCard){
        checkAttached();
        TaskUtils.cancelIfActive(disposable);

        getView().showLoading();
        disposable = dataManager.submitHeir(heir, idCard, familiCard)
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::onSubmitFetchFinish)
                .subscribe(this::onSubmitHeirSuccess, this::onSubmitHeirError);
    }

    private void onSubmitHeirSuccess(ApiResponse<Heir> response) throws Exception {
        AppPreferences.setHeir((Heir) response.getData());
        getView().showHeir((Heir) response.getData());
        // Called last, after the cache and the displayed heir already hold the server's copy.
        getView().onUploadComplete();
    }

    private void onSubmitHeirError(Throwable throwable) throws Exception {
        ErrorMapper.reportError(getView(), throwable);
    }

    private void onSubmitFetchFinish() throws Exception {
        getView().hideLoading();
    }


    /**
     * Failures from the picker are reported to the view; the view never receives a
     * hideLoading call from this path.
     */
    public void cropPhotoAndUpload(Activity activity){
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.dark_blue));
        options.setToolbarTitle("Cropping Image");
        // Cropped output is capped at 450 by 450 pixels.
        options.withMaxResultSize(450,450);

        // Picks an image, crops it with the options above and delivers the result on the main thread
        TaskUtils.cancelIfActive(disposable);
        // Gallery source; this chain has no showLoading or doFinally, and errors go straight to
        // ErrorMapper.
        disposable = RxPaparazzo.single(activity).crop(options).usingGallery()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(fileResult -> {
                    showCropResult(activity, fileResult);
                }, throwable -> ErrorMapper.reportError(getView(), throwable));

    }

    private void showCropResult(Activity activity, Response<Activity, FileData> fileResult) throws Exception {

        // The file data reaches the view first, whatever the result code, and only then is the
        // code passed to PermissionToasts.
        getView().onFileSelected(fileResult.data());
        PermissionToasts.handlePermissionResult(activity,fileResult.resultCode());

    }

    public void cropPhoto(Activity activity){
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.dark_blue));
        options.setToolbarTitle("Cropping Image");
        options.withMaxResultSize(450,450);

        // Same as above, using the picker's other image source
        TaskUtils.cancelIfActive(disposable);
        // Camera source, otherwise the same as cropPhotoAndUpload; it also replaces the shared
        // disposable, so it cancels any heir load or submission still running.
        disposable = RxPaparazzo.single(activity).crop(options).usingCamera()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(fileResult -> {
                    handleCropResult(activity, fileResult);
                }, throwable -> ErrorMapper.reportError(getView(), throwable));

    }

    private void handleCropResult(Activity activity, Response<Activity, FileData> fileResult) throws Exception {

        getView().onFileSelected(fileResult.data());
        PermissionToasts.handlePermissionResult(activity,fileResult.resultCode());
    }
}
