/*
 * Presenter that posts two string values through the API service and reports the outcome to an
 * attached WebviewView. submitRequest starts the call and keeps its subscription in one field. The
 * success and error callbacks choose the view's showSuccess or showError, and hideLoading runs
 * after either. Each callback reads getView() again and skips the view when none is attached.
 */
package com.lanraren.apps.ui.activity_webview;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class WebviewPresenter extends BasePresenter<WebviewView> {
    private Disposable disposable;

    public WebviewPresenter(TreasuryApiService dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    public final void submitRequest(String postParam, String sourceNumber) {
        checkAttached();
        // The earlier subscription goes to cancelIfActive before the field is reassigned, so only
        // the newest request's subscription is kept.
        TaskUtils.cancelIfActive(disposable);
        disposable = dataManager.postTwoValues(postParam, sourceNumber)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> hideLoadingOnFinally())
                .subscribe(this::onRequestSuccess, this::onRequestError);
    }

    private void hideLoadingOnFinally() {
        WebviewView view = getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    private void onRequestSuccess(BaseResponse response) {
        WebviewView view = getView();
        if (view != null) {
            view.showSuccess();
        }
    }

    private void onRequestError(Throwable error) {
        WebviewView view = getView();
        if (view != null) {
            view.showError();
        }

        ErrorMapper.reportError(getView(), error);
    }
}
