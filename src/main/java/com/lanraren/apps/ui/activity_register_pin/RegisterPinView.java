/*
 * Success callbacks that RegisterPinPresenter invokes on the screen; showLoading and hideLoading,
 * also called on it, come from MvpView.
 */
package com.lanraren.apps.ui.activity_register_pin;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.authentication.PostRegister;

public interface RegisterPinView extends MvpView {

    void onRegisterSuccess(PostRegister postRegister);

    void onLoginSuccess();

    void showProfileUpdated();

    void onNotificationSent();

    void onCodeVerified();

    void onCodeRequested();
}
