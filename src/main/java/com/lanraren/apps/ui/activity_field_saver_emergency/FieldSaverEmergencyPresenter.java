/*
 * Runs the saver screen's server calls and image crops and reports the results to a
 * FieldSaverEmergencyView. Each network method calls checkAttached, shows loading, cancels
 * whatever the shared disposable still holds, and subscribes to a TreasuryApiService call composed
 * with RxSchedulers.ioToMain, with doFinally hiding loading. Success handlers take the payload out
 * of the ApiResponse, cast it to the expected type and pass it to the view; error handlers give
 * the throwable to ErrorMapper.reportError. The two crop methods open a 4:1 uCrop session through
 * RxPaparazzo instead. loadAllStatuses chains two status requests and then refreshes the saved
 * profile.
 */
package com.lanraren.apps.ui.activity_field_saver_emergency;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.lanraren.apps.R;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.calculate.Calculate;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.saver.PostCalculateSaver;
import com.lanraren.apps.data.model.saver.SaverCalculateResponse;
import com.lanraren.apps.data.model.saver.SaverCreateResponse;
import com.lanraren.apps.data.model.saver.SaverStatusResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.PermissionToasts;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Takes dataManager, getView and checkAttached from BasePresenter. Each lambda hands this
 * presenter to a static handler, and every handler that takes it checks it with Kotlin's
 * Intrinsics before use, throwing on null.
 */
public final class FieldSaverEmergencyPresenter extends BasePresenter<FieldSaverEmergencyView> {

    /**
     * One handle is kept for all requests but the profile refresh. Each of them passes the old
     * handle to TaskUtils.cancelIfActive before overwriting it. The crop methods do the same.
     */
    private Disposable disposable;

    public FieldSaverEmergencyPresenter(TreasuryApiService dataManager) {
        // The service goes into the inherited dataManager field; every request here, including the
        // nested status and profile calls, is made through it.
        this.dataManager = dataManager;
    }

    /**
     * Sends the calculation request and, on success, gives the view the calculated result together
     * with the same PostCalculateSaver object that was sent.
     */
    public final void calculateSaver(PostCalculateSaver postCalculateSaver) {
        checkAttached();
        getView().showLoading();
        // The old handle is disposed before the field is reassigned; reassigning first would lose
        // the only reference to the earlier request, leaving it running with its callbacks still
        // bound to the view.
        TaskUtils.cancelIfActive(disposable);

        // Alias captured by the lambdas below and passed as the first argument of each static
        // handler.
        FieldSaverEmergencyPresenter presenter = this;

        // doFinally is placed after compose, so hideLoading runs whether the request succeeds or
        // fails; the success and error handlers deal only with the result itself.
        disposable = dataManager.calculateSaver(postCalculateSaver)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterCalculate(presenter))
                .subscribe(
                        it -> onCalculateSaverSuccess(presenter, postCalculateSaver, it),
                        throwable -> onCalculateSaverError(presenter, throwable)
                );
    }
    
    /**
     * Runs from doFinally; it only hides loading and leaves the result to the success or error
     * handler.
     */
    private static void hideLoadingAfterCalculate(FieldSaverEmergencyPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    private static void onCalculateSaverSuccess(FieldSaverEmergencyPresenter presenter,
                                                PostCalculateSaver postCalculateSaver,
                                                ApiResponse it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(postCalculateSaver, "$postCalculateSaver");
        // The payload is cast to SaverCalculateResponse without a type check, and the meta message
        // is passed beside it, so the result and the server's text reach the view in one call.
        presenter.getView().showCalculateResult(
                (SaverCalculateResponse) it.getData(),
                postCalculateSaver,
                it.getMeta().getMessage()
        );
    }

    private static void onCalculateSaverError(FieldSaverEmergencyPresenter presenter,
                                              Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    /**
     * The file is not sent by this call; the success lambda holds it and hands it to
     * showSaverCreated with the returned hashed id, which is what uploadSaverImage needs as its
     * first argument.
     */
    public final void createSaver(PostCalculateSaver postCalculateSaver, File file) {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);

        FieldSaverEmergencyPresenter presenter = this;

        disposable = dataManager.createSaver(postCalculateSaver)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterCreate(presenter))
                .subscribe(
                        response -> onCreateSaverSuccess(presenter, file, response),
                        throwable -> onCreateSaverError(presenter, throwable)
                );
    }
    
    private static void hideLoadingAfterCreate(FieldSaverEmergencyPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    private static void onCreateSaverSuccess(FieldSaverEmergencyPresenter presenter,
                                             File file,
                                             ApiResponse it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        SaverCreateResponse data = (SaverCreateResponse) it.getData();
        // A null data object gives a null id rather than throwing here. The id is then passed to
        // Intrinsics.checkNotNull before it reaches the view.
        String hashedId = data == null ? null : data.getHashed_id();
        // Throws NullPointerException on a null id, so showSaverCreated is never called without
        // one.
        Intrinsics.checkNotNull(hashedId);
        presenter.getView().showSaverCreated(
                hashedId,
                it.getMeta().getMessage(),
                file
        );
    }

    private static void onCreateSaverError(FieldSaverEmergencyPresenter presenter,
                                           Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    /**
     * Uploads the file under a hashed id such as the one returned by createSaver. The upload
     * response is not read: on success the view is shown the message given by the caller, and a
     * null message throws in onUploadSuccess before showMessage runs.
     */
    public final void uploadSaverImage(String hashedId, File file, String message) {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);

        FieldSaverEmergencyPresenter presenter = this;

        disposable = dataManager.uploadFile(hashedId, file)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterUpload(presenter))
                .subscribe(
                        response -> onUploadSuccess(presenter, message, response),
                        throwable -> onUploadError(presenter, throwable)
                );
    }
    
    private static void hideLoadingAfterUpload(FieldSaverEmergencyPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    private static void onUploadSuccess(FieldSaverEmergencyPresenter presenter,
                                        String message,
                                        ApiResponse response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(message, "$msg");
        presenter.getView().showMessage(message);
    }

    private static void onUploadError(FieldSaverEmergencyPresenter presenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    /**
     * Unlike the network methods, neither crop method calls checkAttached or shows loading; the
     * view is reached only in the success handler.
     */
    public final void cropImageFromGallery(Activity activity) {
        UCrop.Options options = new UCrop.Options();
        // The activity is needed as the context for the toolbar colour lookup, so Intrinsics.checkNotNull runs
        // before it is used.
        Intrinsics.checkNotNull(activity);
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.dark_blue));
        options.setToolbarTitle("Cropping Image");
        // The 4:1 preset is the only entry and index 0 makes it the default;
        // withMaxResultSize(1600, 400) keeps the same shape, since 1600 / 400 = 4, and caps the
        // cropped output at those pixel bounds.
        options.setAspectRatioOptions(
                0,
                new AspectRatio("4:1", 4f, 1f)
        );
        options.withMaxResultSize(1600, 400);

        FieldSaverEmergencyPresenter presenter = this;

        // Sharing the request handle means opening a crop disposes any calculation, upload, buy or
        // status request still in progress, and a later request cancels an open crop.
        TaskUtils.cancelIfActive(disposable);
        // The schedulers are set directly here instead of through RxSchedulers.ioToMain, and there
        // is no doFinally because this flow never shows loading.
        disposable = RxPaparazzo.single(activity)
                .crop(options)
                .usingGallery()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onGalleryCropSuccess(activity, presenter, response),
                        throwable -> onGalleryCropError(throwable)
                );
    }

    private static void onGalleryCropSuccess(Activity activity,
                                             FieldSaverEmergencyPresenter presenter,
                                             Response<Activity, FileData> response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        // PermissionToasts receives the result code first; showCropResult is then called with
        // response.data() whatever that code was.
        PermissionToasts.handlePermissionResult(activity, response.resultCode());
        presenter.getView().showCropResult(response.data());
    }

    /**
     * Crop failures are only printed as a stack trace; the view gets no callback, and since
     * loading was never shown there is nothing to hide.
     */
    private static void onGalleryCropError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        throwable.printStackTrace();
    }

    /**
     * Same options and result handling as cropImageFromGallery, differing only in usingCamera, so
     * a change to the crop settings has to be made in both methods.
     */
    public final void cropImageFromCamera(Activity activity) {
        UCrop.Options options = new UCrop.Options();
        Intrinsics.checkNotNull(activity);
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.dark_blue));
        options.setToolbarTitle("Cropping Image");
        options.setAspectRatioOptions(
                0,
                new AspectRatio("4:1", 4f, 1f)
        );
        options.withMaxResultSize(1600, 400);

        FieldSaverEmergencyPresenter presenter = this;

        TaskUtils.cancelIfActive(disposable);
        disposable = RxPaparazzo.single(activity)
                .crop(options)
                .usingCamera()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onCameraCropSuccess(activity, presenter, response),
                        throwable -> onCameraCropError(throwable)
                );
    }

    private static void onCameraCropSuccess(Activity activity,
                                            FieldSaverEmergencyPresenter presenter,
                                            Response<Activity, FileData> response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        PermissionToasts.handlePermissionResult(activity, response.resultCode());
        presenter.getView().showCropResult(response.data());
    }

    private static void onCameraCropError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        throwable.printStackTrace();
    }

    /**
     * Sends the Calculate object through calculateBuy, following the same show, cancel, subscribe
     * and hide order as calculateSaver.
     */
    public final void buySaver(Calculate calculate) {
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);

        FieldSaverEmergencyPresenter presenter = this;

        disposable = dataManager.calculateBuy(calculate)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterBuy(presenter))
                .subscribe(
                        response -> onBuySuccess(presenter, response),
                        throwable -> onBuyError(presenter, throwable)
                );
    }
    
    private static void hideLoadingAfterBuy(FieldSaverEmergencyPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    private static void onBuySuccess(FieldSaverEmergencyPresenter presenter, ApiResponse response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Object data = response.getData();
        // The data is passed to Intrinsics.checkNotNull before the cast. The cast to CalculateBuyResponse throws
        // ClassCastException on any other payload type.
        Intrinsics.checkNotNull(data);
        presenter.getView().showBuyResult(
                (CalculateBuyResponse) data
        );
    }

    private static void onBuyError(FieldSaverEmergencyPresenter presenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    /**
     * listId is checked before checkAttached, so a null id throws before loading is shown or the
     * previous request is cancelled. The result goes only to showStatuses; showAllStatuses is not
     * called here.
     */
    public final void loadStatuses(String listId) {
        Intrinsics.checkNotNullParameter(listId, "listId");
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);

        FieldSaverEmergencyPresenter presenter = this;

        disposable = dataManager.fetchSaverStatus(listId)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterList(presenter))
                .subscribe(
                        response -> onListSuccess(presenter, response),
                        throwable -> onListError(presenter, throwable)
                );
    }

    private static void hideLoadingAfterList(FieldSaverEmergencyPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    private static void onListSuccess(FieldSaverEmergencyPresenter presenter,
                                      ApiResponse response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Object data = response.getData();
        Intrinsics.checkNotNull(data);
        // The cast is to a raw List, so element types are not checked here; a list holding other
        // objects fails only when the view reads an element as SaverStatusResponse.
        presenter.getView().showStatuses(
                (List) data
        );
    }

    private static void onListError(FieldSaverEmergencyPresenter presenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    // Loads the full status list first, then the statuses of the given list.
    public final void loadAllStatuses(String listId) {
        Intrinsics.checkNotNullParameter(listId, "listId");
        checkAttached();
        getView().showLoading();
        TaskUtils.cancelIfActive(disposable);

        FieldSaverEmergencyPresenter presenter = this;

        // Both requests run under this one handle, so cancelling it stops whichever is active.
        // doFinally sits after flatMap, so loading stays shown through both calls and hides once
        // the combined stream completes or fails.
        disposable = dataManager.fetchSaverStatusList()
                .compose(RxSchedulers.ioToMain())
                .flatMap(response -> fetchStatusesAfterLoad(presenter, listId, response))
                .doFinally(() -> hideLoadingAfterFetch(presenter))
                .subscribe(
                        response -> onFetchStatusesSuccess(presenter, response),
                        throwable -> onFetchStatusesError(presenter, throwable)
                );
    }

    /**
     * Called by flatMap for each emission of the full list: it shows that list through
     * showAllStatuses, then returns the request for listId, whose result continues down the chain
     * to onFetchStatusesSuccess. A null payload throws here and ends the chain with an error.
     */
    private static ObservableSource<ApiResponse<List<SaverStatusResponse>>> fetchStatusesAfterLoad(FieldSaverEmergencyPresenter presenter,
                                              String listId,
                                              ApiResponse response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(listId, "$listId");
        Intrinsics.checkNotNullParameter(response, "it");
        Object data = response.getData();
        Intrinsics.checkNotNull(data);
        presenter.getView().showAllStatuses(
                (List) data
        );
        // The outer chain's compose sits above flatMap, so the inner request is given its own
        // RxSchedulers.ioToMain.
        return presenter.dataManager.fetchSaverStatus(listId)
                .compose(RxSchedulers.ioToMain());
    }

    private static void hideLoadingAfterFetch(FieldSaverEmergencyPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    /**
     * Shows the statuses for listId, then starts the profile refresh, so the profile call begins
     * only after both status requests have succeeded.
     */
    private static void onFetchStatusesSuccess(FieldSaverEmergencyPresenter presenter,
                                               ApiResponse response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Object data = response.getData();
        Intrinsics.checkNotNull(data);
        presenter.getView().showStatuses(
                (List) data
        );
        // The profile payload is written to AppPreferences with no view callback, and a failure is
        // reported through onFetchStatusesError like the status requests.
        presenter.dataManager.fetchProfile()
                .compose(RxSchedulers.ioToMain())
                .subscribe(
                        profile -> AppPreferences.setProfile(profile.getData()),
                        throwable -> onFetchStatusesError(presenter, throwable)
                );
    }

    private static void onFetchStatusesError(FieldSaverEmergencyPresenter presenter,
                                             Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), throwable);
    }
}
