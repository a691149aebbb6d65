/*
 * No-op one-argument callback that ForgotPasswordActivity.showError passes to its information
 * dialog; handle ignores the dialog and invoke returns Unit.
 */
package com.lanraren.apps.ui.activity_forgot_password;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreErrorDialogCancel extends Lambda implements Function1 {
    public static final IgnoreErrorDialogCancel INSTANCE = new IgnoreErrorDialogCancel();

    public final void handle(Dialog dialog) {
    }

    @Override
    public Object invoke(Object obj) {
        // The cast still throws for a non-Dialog argument even though handle ignores it.
        handle((Dialog) obj);
        return Unit.INSTANCE;
    }

    IgnoreErrorDialogCancel() {
        super(1);
    }
}
