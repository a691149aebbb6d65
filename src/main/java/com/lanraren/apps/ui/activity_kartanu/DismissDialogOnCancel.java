/*
 * Stateless Kotlin function object shared through INSTANCE that takes a Dialog and dismisses it,
 * or does nothing for null; invoke casts its argument to Dialog and returns Unit.
 */
package com.lanraren.apps.ui.activity_kartanu;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnCancel extends Lambda implements Function1 {
    public static final DismissDialogOnCancel INSTANCE = new DismissDialogOnCancel();

    DismissDialogOnCancel() {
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
