/*
 * Runs three independent main-screen requests: the notification count, a credentials change and an
 * update check. Each request keeps its own disposable, so a new call cancels only an earlier
 * request of the same kind. detachView disposes all three before detaching. Successful results go
 * to MainView callbacks, and errors go to ErrorMapper.
 */
package com.lanraren.apps.ui.main;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.notification.ResponseCount;
import com.lanraren.apps.data.model.postNeedUpdate;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

public final class MainPresenter extends BasePresenter<MainView> {


    private Disposable countDisposable, updateDisposable, changeDisposable;

    public MainPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void detachView() {
        // The requests are disposed before super.detachView, so none of them delivers a callback
        // after detach.
        if (countDisposable != null)
            countDisposable.dispose();

        if (updateDisposable != null)
            updateDisposable.dispose();

        if (changeDisposable != null)
            changeDisposable.dispose();

        super.detachView();
    }

    /**
     * Returns Unit so Kotlin callers can treat this as a Unit-returning function. The count is
     * delivered asynchronously, not returned.
     */
    public final Unit loadNotificationCount() {
        checkAttached();
        TaskUtils.cancelIfActive(countDisposable);

        countDisposable = dataManager.fetchNotificationCount()
                .compose(RxSchedulers.ioToMain())
                .subscribe(dataResponse -> {
                    // The count is stored before the view is notified, so the view can read the
                    // new value when it reacts.
                    AppPreferences.setResponseCount((ResponseCount) dataResponse.getData());
                    getView().onNotificationCountUpdated();
                }, throwable -> {
                    ErrorMapper.reportError(getView(), throwable);
                });

        return Unit.INSTANCE;
    }

    public final void changeCredentials(String credentials, String newPassword) {
        checkAttached();
        getView().showLoading();

        // Only an earlier credentials change is cancelled here. The loading indicator is already
        // showing, and the doFinally below hides it.
        TaskUtils.cancelIfActive(changeDisposable);

        changeDisposable = dataManager.postTwoValues(credentials, newPassword)
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    getView().hideLoading();
                })
                .subscribe(dataResponse -> {
                    // Shows the server's meta message and does not inspect it, so it appears
                    // whether or not the change was accepted.
                    getView().showMessage(dataResponse.getMeta().getMessage());
                }, throwable -> {
                    ErrorMapper.reportError(getView(), throwable);
                });

    }

    public final void submitUpdate(postNeedUpdate postNeedUpdate) {
        checkAttached();

        TaskUtils.cancelIfActive(updateDisposable);

        // No loading indicator is shown here, so this check runs without a visible indicator.
        updateDisposable = dataManager.checkNeedUpdate(postNeedUpdate)
                .compose(RxSchedulers.ioToMain())
                .subscribe(dataResponse -> {
                    getView().showNeedUpdate(dataResponse);
                }, throwable -> {
                    // The view is told the check failed before the generic error report, so it can
                    // continue without update information.
                    getView().onUpdateCheckFailed();
                    ErrorMapper.reportError(getView(), throwable);
                });
    }
}
