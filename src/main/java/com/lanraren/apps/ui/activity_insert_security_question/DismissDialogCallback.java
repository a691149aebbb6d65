/*
 * Function object with the same body as DismissDialogAction, shared through INSTANCE: it dismisses
 * the given dialog, skips null and returns Unit. showApiError passes it as the second callback of
 * the error dialog.
 */
package com.lanraren.apps.ui.activity_insert_security_question;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogCallback extends Lambda implements Function1 {
    public static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

    DismissDialogCallback() {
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
