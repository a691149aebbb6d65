/*
 * Adds the callback SettingPresenter invokes once a settings update succeeds.
 */
package com.lanraren.apps.ui.activity_setting;

import com.lanraren.apps.base.MvpView;

public interface SettingView extends MvpView {
    void saveNotificationSettings();
}
