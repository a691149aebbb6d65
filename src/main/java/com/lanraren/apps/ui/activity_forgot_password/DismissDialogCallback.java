/*
 * Shared one-argument Kotlin function that dismisses the Dialog it receives, skipping null, and
 * returns Unit; ForgotPasswordActivity passes INSTANCE to its error information dialog.
 */
package com.lanraren.apps.ui.activity_forgot_password;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogCallback extends Lambda implements Function1 {
    public static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

    public final void handle(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object invoke(Object obj) {
        handle((Dialog) obj);
        return Unit.INSTANCE;
    }

    DismissDialogCallback() {
        // Arity 1 tells the Kotlin runtime this function takes one argument.
        super(1);
    }
}
