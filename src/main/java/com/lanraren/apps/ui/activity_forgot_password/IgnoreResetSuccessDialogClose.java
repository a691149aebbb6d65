/*
 * Second no-op callback for the reset success dialog in
 * ForgotPasswordActivity.showResetPasswordSuccess; invoke casts its argument to Dialog and returns
 * Unit.
 */
package com.lanraren.apps.ui.activity_forgot_password;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreResetSuccessDialogClose extends Lambda implements Function1 {
    public static final IgnoreResetSuccessDialogClose INSTANCE = new IgnoreResetSuccessDialogClose();

    public final void handle(Dialog dialog) {
    }

    @Override
    public Object invoke(Object obj) {
        // Any non-Dialog argument fails the cast with ClassCastException.
        handle((Dialog) obj);
        return Unit.INSTANCE;
    }

    IgnoreResetSuccessDialogClose() {
        super(1);
    }
}
