package com.lanraren.apps.ui.activity_forgot_pin_create;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.forgot_pin.UpdatePinResponse;

/**
 * Callback for the new-PIN screens once the server has taken the new PIN. The response may be null.
 */
public interface ForgotPinCreateView extends MvpView {
    void onPinUpdated(UpdatePinResponse response);
}
