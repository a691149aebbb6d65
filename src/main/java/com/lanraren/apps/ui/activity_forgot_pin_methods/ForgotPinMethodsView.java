/*
 * Contract for the screen that receives the forgot-PIN methods response from its presenter and
 * displays it.
 */
package com.lanraren.apps.ui.activity_forgot_pin_methods;

import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.data.model.forgot_pin.ForgotPinMethodsResponse;

public interface ForgotPinMethodsView extends MvpView {
    void showMethods(ForgotPinMethodsResponse methodsResponse);
}
