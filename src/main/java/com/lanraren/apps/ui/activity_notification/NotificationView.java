/*
 * Contract the notification presenter uses to hand fetched notification items to the screen.
 */
package com.lanraren.apps.ui.activity_notification;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.notification.DataItem;

import java.util.List;

public interface NotificationView extends MvpView {

    void showNotifications(List<DataItem> dataItems);
}
