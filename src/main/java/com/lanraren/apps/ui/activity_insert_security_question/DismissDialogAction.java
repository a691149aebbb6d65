/*
 * Kotlin one-argument function object, shared through INSTANCE, that casts its argument to Dialog,
 * dismisses it and returns Unit. A null dialog is skipped. showApiError passes it as the first
 * callback of the error dialog.
 */
package com.lanraren.apps.ui.activity_insert_security_question;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda implements Function1 {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    DismissDialogAction() {
        super(1);
    }

    public final void dismissDialog(Dialog dialog) {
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
