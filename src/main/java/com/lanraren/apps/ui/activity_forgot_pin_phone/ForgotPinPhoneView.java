/*
 * Adds one callback to MvpView, which receives the server's reply to a submitted forgot-PIN
 * method.
 */
package com.lanraren.apps.ui.activity_forgot_pin_phone;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.forgot_pin.PostMethodDataResponse;

public interface ForgotPinPhoneView extends MvpView {
    void showMethodData(PostMethodDataResponse response);
}
