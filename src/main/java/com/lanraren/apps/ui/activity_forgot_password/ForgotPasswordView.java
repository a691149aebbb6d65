/*
 * View contract adding the reset-success callback that ForgotPasswordPresenter invokes with the
 * server response.
 */
package com.lanraren.apps.ui.activity_forgot_password;

import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.base.MvpView;

public interface ForgotPasswordView extends MvpView {
    void showResetPasswordSuccess(BaseResponse meta);
}
