/*
 * Single-argument dialog callback that dismisses the Dialog it is given; showErrorDialog passes
 * INSTANCE as the first callback for every non-401 error.
 */
package com.lanraren.apps.ui.activity_update_password;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda implements Function1 {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    DismissDialogAction() {
        super(1);
    }

    public final void invoke(Dialog dialog) {
        // A null dialog throws NullPointerException here instead of being skipped.
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    @Override
    public Object invoke(Object o) {
        this.invoke((Dialog) o);
        return Unit.INSTANCE;
    }
}
