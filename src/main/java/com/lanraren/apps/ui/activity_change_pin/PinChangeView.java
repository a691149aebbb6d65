/*
 * Callbacks ChangePinPresenter uses: verifyPin success and changePin's server message.
 */
package com.lanraren.apps.ui.activity_change_pin;

import com.lanraren.apps.base.MvpView;

public interface PinChangeView extends MvpView {
    void onPinChangeSuccess();

    void showMessage(String str);
}
