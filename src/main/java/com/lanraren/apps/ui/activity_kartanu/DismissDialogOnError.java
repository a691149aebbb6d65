/*
 * Shared stateless Kotlin function object whose invoke casts its argument to Dialog, dismisses it
 * unless it is null, and returns Unit; a non-Dialog argument throws ClassCastException.
 */
package com.lanraren.apps.ui.activity_kartanu;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnError extends Lambda implements Function1 {
    public static final DismissDialogOnError INSTANCE = new DismissDialogOnError();

    DismissDialogOnError() {
        super(1);
    }

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object invoke(Object o) {
        dismissDialog((Dialog) o);
        return Unit.INSTANCE;
    }
}
