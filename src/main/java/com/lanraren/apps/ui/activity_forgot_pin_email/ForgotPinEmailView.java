/*
 * Contract the presenter uses to hand a forgot-PIN submission result to the screen, alongside the
 * MvpView callbacks.
 */
package com.lanraren.apps.ui.activity_forgot_pin_email;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.forgot_pin.PostMethodDataResponse;

public interface ForgotPinEmailView extends MvpView {

    void showPostMethodResult(PostMethodDataResponse postMethodDataResponse);
}
