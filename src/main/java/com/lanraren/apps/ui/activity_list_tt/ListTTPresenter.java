/*
 * Loads the tracking summary for an attached ListTTView. loadTracking fetches it from
 * TreasuryApiService on an IO thread and delivers it on the main thread. Success goes to
 * showTracking and failures to ErrorMapper. The disposable field holds the single in-flight
 * request.
 */
package com.lanraren.apps.ui.activity_list_tt;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.temantreasury.TrackingTTResponse;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class ListTTPresenter extends BasePresenter<ListTTView> {
    private Disposable disposable;

    private static final void hideLoading(ListTTPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.getView().hideLoading();
    }

    /**
     * Throws NullPointerException when the response carries no data, rather than showing an empty
     * screen.
     */
    private static final void onTrackingSuccess(ListTTPresenter presenter, ApiResponse data) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ListTTView view = presenter.getView();
        Object response = data.getData();
        Intrinsics.checkNotNull(response);
        view.showTracking((TrackingTTResponse)response);
    }

    private static final void onTrackingError(ListTTPresenter presenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMapper.reportError(presenter.getView(), throwable);
    }

    public final void loadTracking() {
        this.checkAttached();
        // Cancels any earlier request so that only the latest load can reach the view.
        TaskUtils.cancelIfActive(this.disposable);
        // doFinally runs after success, error or disposal, so hideLoading is called on every path.
        this.disposable = this.dataManager.fetchTrackingTT()
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoading(this))
                .subscribe(data -> onTrackingSuccess(this, data), throwable -> onTrackingError(this, throwable));
    }

    public ListTTPresenter(TreasuryApiService dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }
}
