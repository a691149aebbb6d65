/*
 * Single shared Kotlin function object that dismisses the Dialog it receives and skips null.
 * invoke casts to Dialog, so a non-Dialog argument throws ClassCastException, and it returns Unit.
 */
package com.lanraren.apps.ui.activity_kartanu;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnClick extends Lambda implements Function1 {
    public static final DismissDialogOnClick INSTANCE = new DismissDialogOnClick();

    DismissDialogOnClick() {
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
