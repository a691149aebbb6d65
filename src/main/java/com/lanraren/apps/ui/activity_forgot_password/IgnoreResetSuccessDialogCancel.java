/*
 * No-op callback that ForgotPasswordActivity.showResetPasswordSuccess passes to the success
 * dialog; handle does nothing with its dialog and invoke returns Unit.
 */
package com.lanraren.apps.ui.activity_forgot_password;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreResetSuccessDialogCancel extends Lambda implements Function1 {
    public static final IgnoreResetSuccessDialogCancel INSTANCE = new IgnoreResetSuccessDialogCancel();

    public final void handle(Dialog dialog) {
    }

    @Override
    public Object invoke(Object obj) {
        // The cast still throws for a non-Dialog argument even though handle ignores it.
        handle((Dialog) obj);
        return Unit.INSTANCE;
    }

    IgnoreResetSuccessDialogCancel() {
        super(1);
    }
}
