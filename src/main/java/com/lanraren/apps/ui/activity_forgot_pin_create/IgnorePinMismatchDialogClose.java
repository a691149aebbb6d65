/*
 * Stateless singleton no-op callback supplied with the PIN mismatch dialog; invoking it only casts
 * the argument to Dialog, so the dialog is left as it is.
 */
package com.lanraren.apps.ui.activity_forgot_pin_create;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnorePinMismatchDialogClose extends Lambda implements Function1 {
    public static final IgnorePinMismatchDialogClose INSTANCE = new IgnorePinMismatchDialogClose();

    IgnorePinMismatchDialogClose() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        acceptDialog((Dialog) obj);
        return Unit.INSTANCE;
    }

    public final void acceptDialog(Dialog dialog) {
    }
}
