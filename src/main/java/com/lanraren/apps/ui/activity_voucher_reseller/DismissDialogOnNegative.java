/*
 * Stateless one-argument callback, shared through INSTANCE, that dismisses the Dialog it receives
 * and returns Unit. showErrorMessage passes it next to DismissDialogOnError for non-401 errors.
 */
package com.lanraren.apps.ui.activity_voucher_reseller;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnNegative extends Lambda implements Function1 {
    public static final DismissDialogOnNegative INSTANCE = new DismissDialogOnNegative();

    public final void dismissDialog(Dialog dialogHelper) {
        if (dialogHelper != null) {
            dialogHelper.dismiss();
        }
    }

    @Override
    public Object invoke(Object obj) {
        // A null dialog is skipped; an argument that is not a Dialog throws ClassCastException
        // here.
        dismissDialog((Dialog) obj);
        return Unit.INSTANCE;
    }

    DismissDialogOnNegative() {
        super(1);
    }
}
