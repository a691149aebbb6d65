/*
 * Second no-op callback for the error information dialog in ForgotPasswordActivity.showError;
 * invoke casts its argument to Dialog and returns Unit.
 */
package com.lanraren.apps.ui.activity_forgot_password;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreErrorDialogClose extends Lambda implements Function1 {
    public static final IgnoreErrorDialogClose INSTANCE = new IgnoreErrorDialogClose();

    public final void handle(Dialog dialog) {
    }

    @Override
    public Object invoke(Object obj) {
        // Any non-Dialog argument fails the cast with ClassCastException.
        handle((Dialog) obj);
        return Unit.INSTANCE;
    }

    IgnoreErrorDialogClose() {
        super(1);
    }
}
