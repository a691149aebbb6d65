/*
 * Kotlin-style function of one argument: invoke casts to Dialog, dismisses a non-null dialog and
 * reports completion as Unit.INSTANCE. No state is kept, so the shared INSTANCE needs no setup.
 */
package com.lanraren.apps.di2;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissUnregisteredStatusDialogOnCancel extends Lambda implements Function1 {
    public static final DismissUnregisteredStatusDialogOnCancel INSTANCE = new DismissUnregisteredStatusDialogOnCancel();

    DismissUnregisteredStatusDialogOnCancel() {
        super(1);
    }

    public final void dismissDialog(Dialog dialog) {
        // Null input is ignored.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object invoke(Object obj) {
        dismissDialog((Dialog) obj);
        return Unit.INSTANCE;
    }
}
