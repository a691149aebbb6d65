/*
 * Callbacks MainPresenter uses for the notification count, update checks and credential change
 * messages.
 */
package com.lanraren.apps.ui.main;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.NeedUpdateResponse;

public interface MainView extends MvpView {
    void onNotificationCountUpdated();

    void showNeedUpdate(NeedUpdateResponse response);

    void onUpdateCheckFailed();

    void showMessage(String message);
}
