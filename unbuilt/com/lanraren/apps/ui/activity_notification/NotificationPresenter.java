package com.lanraren.apps.ui.activity_notification;

import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.notification.ResponseNotification;
import com.lanraren.apps.util.ErrorMapper;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;

import h.c.j_2;
import h.c.r.b_2;

public class NotificationPresenter extends BasePresenter<NotificationView> {

    public NotificationPresenter(TreasuryApiService dataManager) {
        this.dataManager = dataManager;
    }

    public void onAttach(NotificationView view) {
        super.attachView(view);
    }


    public b_2 disposable;

    /**
     * Order of the chain: the notifications are shown first, then the app info request starts,
     * then the notification count request. Only the count response reaches setResponseCount.
     */
    public void loadNotifications() {
        checkAttached();
        // Runs before disposable is reassigned, so the previous handle is passed in before it is
        // overwritten.
        TaskUtils.cancelIfActive(disposable);
        getView().showLoading();
        disposable = dataManager.fetchNotifications()
                .i(RxSchedulers.ioToMain())
                .s(this::hideLoading)
                .V(this::applyNotifications)
                .V(this::markNotificationsRead)
                .R(
                        dataResponse -> {
                            AppPreferences.setResponseCount(dataResponse.getData());
                        },
                        this::handleError4
                );

    }

    private void hideLoading() throws Exception {
        getView().hideLoading();
    }

    /**
     * Expects the payload to be a ResponseNotification. Any other type throws ClassCastException.
     */
    private j_2 applyNotifications(ApiResponse response) throws Exception {
        getView().showNotifications(((ResponseNotification) response.getData()).getData());
        return dataManager.fetchAppInfo().i(RxSchedulers.ioToMain());
    }

    private j_2 markNotificationsRead(ApiResponse response) throws Exception {
        return dataManager.fetchNotificationCount().i(RxSchedulers.ioToMain());
    }

    private void handleError4(Throwable error) throws Exception {
        ErrorMapper.reportError(getView(), error);
    }
}
