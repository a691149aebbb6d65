/*
 * Lets the user pick an image from the gallery or the camera, crops it to a fixed 3:4 frame with
 * UCrop through RxPaparazzo, and passes the cropped file to the view. It also fetches the info
 * record and uploads a file through TreasuryApiService. Each network call shows loading before it
 * subscribes and hides it again in doFinally. One shared Disposable means that starting any of the
 * four operations cancels whichever one is still running. The network methods call checkAttached,
 * so a view must be attached first, and detachView disposes the running task.
 */
package com.lanraren.apps.ui.activity_kartanu;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.lanraren.apps.R;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.kartanu_info.KartanuInfoResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.PermissionToasts;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class KartanuPresenter extends BasePresenter<KartanuView> {

    /**
     * Both crop flows and both network calls overwrite this field. Each of them cancels the
     * previous one first, and that includes a crop session still running.
     */
    private Disposable disposable;

    public KartanuPresenter(
            TreasuryApiService dataManager
    ){
        // The inherited dataManager is the only API source. loadKartanuInfo and uploadImage read
        // it.
        super.dataManager = dataManager;
    }

    public final void startCropping(final Activity activity) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.dark_blue));
        options.setToolbarTitle("Cropping Image");
        // The 3:4 ratio is set as the starting crop, and it is also the only entry, at index 0, in
        // the ratio picker, so the user cannot switch to another shape.
        options.withAspectRatio(3f, 4f);
        options.setShowCropGrid(false);
        options.setAspectRatioOptions(0, new AspectRatio("-", 3f, 4f));

        // Cancelling before reassigning stops the callbacks of the replaced operation. Without it,
        // an older crop or request could still call into the view after the newer one has started.
        TaskUtils.cancelIfActive(disposable);
        // The picker work runs on the io scheduler and the result is observed on the main thread,
        // because onCropResult touches the view.
        disposable = RxPaparazzo.single(activity).crop(options).usingGallery()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onCropResult(activity, this, result), throwable -> onCropError(throwable));
    }

    /**
     * Same options as startCropping. It differs only in picking from the camera rather than
     * the gallery.
     */
    public final void startCroppingAlternate(final Activity activity) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.dark_blue));
        options.setToolbarTitle("Cropping Image");
        options.withAspectRatio(3f, 4f);
        options.setShowCropGrid(false);
        options.setAspectRatioOptions(0, new AspectRatio("-", 3f, 4f));

        TaskUtils.cancelIfActive(disposable);
        disposable = RxPaparazzo.single(activity).crop(options).usingCamera()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onAlternateCropResult(activity, this, result),
                        throwable -> onAlternateCropError(throwable));
    }

    @Override
    public void detachView() {
        // Disposing here stops pending crop or network callbacks from calling getView() after the
        // view is gone. The field is not cleared, so a later cancelIfActive still sees the old,
        // disposed task.
        if (this.disposable != null) {
            disposable.dispose();
        }
        super.detachView();
    }

    public final void loadKartanuInfo() {
        checkAttached();
        // The old request is cancelled before showLoading. If the old request's doFinally runs on
        // disposal, its hideLoading therefore comes before the new loading indicator is shown, not
        // after it.
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        // doFinally hides loading after success, after error, and after disposal, so every path
        // out of the request balances the showLoading above.
        disposable = dataManager.fetchKartanuInfo()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onInfoFinished(this))
                .subscribe(response -> onInfoLoaded(this, response), e -> onInfoError(this, e));
    }

    public final void uploadImage(File file) {
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.uploadFileOnly(file)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> onUploadFinished(this))
                .subscribe(response -> onUploadSuccess(this, response), e -> onUploadError(this, e));
    }

    private static void onCropResult(Activity activity, KartanuPresenter presenter, Response<Activity, FileData> result) {
        // The view receives the cropped file only when PermissionToasts.handlePermissionResult
        // accepts the result code. Otherwise that helper decides what the user sees.
        if (PermissionToasts.handlePermissionResult(activity, result.resultCode())) {
            presenter.getView().showCropResult(result.data());
        }
    }

    private static void onCropError(Throwable throwable) {
        // Crop failures are only printed. No loading indicator is shown for the crop flows, so
        // nothing has to be hidden here.
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        throwable.printStackTrace();
    }

    private static void onAlternateCropResult(Activity activity, KartanuPresenter presenter, Response<Activity, FileData> result) {
        if (PermissionToasts.handlePermissionResult(activity, result.resultCode())) {
            presenter.getView().showCropResult(result.data());
        }
    }

    private static void onAlternateCropError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        throwable.printStackTrace();
    }

    private static void onInfoFinished(KartanuPresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static void onInfoLoaded(KartanuPresenter presenter, ApiResponse<KartanuInfoResponse> dataResponse) {
        Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
        Object data = dataResponse.getData();
        // A response with null data throws at this point. Because the throw happens inside
        // RxJava's onNext consumer, it is routed to onInfoError rather than crashing the app.
        Intrinsics.checkNotNull(data);
        presenter.getView().showKartanuInfo((KartanuInfoResponse) data);
    }

    private static void onInfoError(KartanuPresenter presenter, Throwable e) {
        ErrorMapper.reportError(presenter.getView(), e);
    }

    private static void onUploadFinished(KartanuPresenter presenter) {
        presenter.getView().hideLoading();
    }

    private static void onUploadSuccess(KartanuPresenter presenter, BaseResponse dataResponse) {
        Intrinsics.checkNotNullParameter(dataResponse, "dataResponse");
        KartanuView view = presenter.getView();
        // A null meta message fails the check below, and that failure reaches onUploadError
        // through the subscriber.
        String message = dataResponse.getMeta().getMessage();
        Intrinsics.checkNotNullExpressionValue(message, "dataResponse.meta.message");
        view.showUploadMessage(message);
    }

    private static void onUploadError(KartanuPresenter presenter, Throwable e) {
        ErrorMapper.reportError(presenter.getView(), e);
    }
}
