/*
 * Kotlin function object reused through INSTANCE that dismisses a non-null Dialog and ignores
 * null; invoke casts the argument to Dialog first, then returns Unit.
 */
package com.lanraren.apps.ui.activity_kartanu;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnDone extends Lambda implements Function1 {
    public static final DismissDialogOnDone INSTANCE = new DismissDialogOnDone();

    DismissDialogOnDone() {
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
