/*
 * Loads the notification list and then the unread count for the notification screen as one
 * reactive chain. Notifications are fetched first and handed to the view. App info is then
 * requested, and its response is ignored by the next step, which fetches the notification count
 * and stores it in AppPreferences. The single public disposable lets a new load cancel one still
 * in flight, and errors from any step go through ErrorMapper to the view.
 */
package com.lanraren.apps.ui.activity_notification;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.notification.ResponseCount;
import com.lanraren.apps.data.model.notification.ResponseNotification;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

public class NotificationPresenter extends BasePresenter<NotificationView> {

    public NotificationPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public void onAttach(NotificationView view) {
        super.attachView(view);
    }


    /**
     * Holds the chain started by the latest loadNotifications call, so the next call can cancel it
     * before starting over.
     */
    public Disposable disposable;

    public void loadNotifications() {
        // A view must already be attached through onAttach, because getView is dereferenced right
        // after this check.
        checkAttached();
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        // Because doFinally sits before both flatMaps, the loading indicator hides as soon as the
        // notifications request ends, while the app-info and count requests may still be running.
        disposable = dataManager.fetchNotifications()
                .compose(RxSchedulers.ioToMain())
                .doFinally(this::hideLoading)
                .flatMap(this::applyNotifications)
                .flatMap(this::markNotificationsRead)
                .subscribe(
                        dataResponse -> {
                            // The payload is cast to ResponseCount because the last flatMap in the
                            // chain emits the count response.
                            AppPreferences.setResponseCount((ResponseCount) dataResponse.getData());
                        },
                        this::handleError
                );

    }

    private void hideLoading() throws Exception {
        getView().hideLoading();
    }

    private ObservableSource<? extends ApiResponse> applyNotifications(ApiResponse response) throws Exception {
        getView().showNotifications(((ResponseNotification) response.getData()).getData());
        // The notifications are shown before the next request starts, so the list appears even if
        // app info or the count fails later.
        return dataManager.fetchAppInfo().compose(RxSchedulers.ioToMain());
    }

    /**
     * The incoming response is ignored, so the count is fetched no matter what app info returned.
     */
    private ObservableSource<? extends ApiResponse<ResponseCount>> markNotificationsRead(ApiResponse response) throws Exception {
        return dataManager.fetchNotificationCount().compose(RxSchedulers.ioToMain());
    }

    private void handleError(Throwable error) throws Exception {
        ErrorMapper.reportError(getView(), error);
    }
}
