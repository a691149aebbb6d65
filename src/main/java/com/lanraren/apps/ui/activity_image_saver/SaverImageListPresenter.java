/*
 * Fetches the saver image list for a SaverImageListView. loadImages shows loading, cancels the
 * subscription held in disposable, then subscribes to fetchSaverImages composed with
 * RxSchedulers.ioToMain. On success the response data goes to showImages, a failure goes to
 * ErrorMapper.reportError, and doFinally hides loading after either outcome. The view must be
 * attached before loadImages and stay attached until the request ends, because the success and
 * finally callbacks throw when getView returns null.
 */
package com.lanraren.apps.ui.activity_image_saver;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SaverImageListPresenter extends BasePresenter<SaverImageListView> {
    private Disposable disposable;

    public SaverImageListPresenter(TreasuryApiService treasuryApiService) {
        // dataManager is inherited from BasePresenter and is set here from the constructor
        // argument.
        Intrinsics.checkNotNullParameter(treasuryApiService, "dataManager");
        this.dataManager = treasuryApiService;
    }

    private static final void hideLoadingAfterLoad(SaverImageListPresenter saverImageListPresenter) {
        Intrinsics.checkNotNullParameter(saverImageListPresenter, "this$0");
        SaverImageListView saverImageListView = (SaverImageListView) saverImageListPresenter.getView();
        Intrinsics.checkNotNull(saverImageListView);
        saverImageListView.hideLoading();
    }

    private static final void showLoadedImages(SaverImageListPresenter saverImageListPresenter, ApiResponse apiResponse) {
        Intrinsics.checkNotNullParameter(saverImageListPresenter, "this$0");
        SaverImageListView saverImageListView = (SaverImageListView) saverImageListPresenter.getView();
        Intrinsics.checkNotNull(saverImageListView);
        // The payload is cast to List with no check of its element type; null data throws before
        // showImages.
        Object data = apiResponse.getData();
        Intrinsics.checkNotNull(data);
        saverImageListView.showImages((List) data);
    }

    private static final void reportLoadError(SaverImageListPresenter saverImageListPresenter, Throwable th) {
        Intrinsics.checkNotNullParameter(saverImageListPresenter, "this$0");
        ErrorMapper.reportError(saverImageListPresenter.getView(), th);
    }

    // Replaces any running request with a new fetch of the saver images.
    public final void loadImages() {
        checkAttached();
        SaverImageListView saverImageListView = (SaverImageListView) getView();
        Intrinsics.checkNotNull(saverImageListView);
        saverImageListView.showLoading();
        // Cancelling the stored subscription first means a response from an earlier call can no
        // longer reach showImages.
        TaskUtils.cancelIfActive(this.disposable);
        this.disposable = this.dataManager.fetchSaverImages().compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingAfterLoad(this))
                .subscribe(apiResponse -> showLoadedImages(this, apiResponse), th -> reportLoadError(this, th));
    }
}
