/*
 * Stateless one-argument callback, shared through INSTANCE, that dismisses the Dialog it receives
 * and returns Unit. showVoucherInfo passes it with the success-message information dialog.
 */
package com.lanraren.apps.ui.activity_voucher_reseller;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnInfo extends Lambda implements Function1 {
    public static final DismissDialogOnInfo INSTANCE = new DismissDialogOnInfo();

    public final void dismissDialog(Dialog dialogHelper) {
        if (dialogHelper != null) {
            dialogHelper.dismiss();
        }
    }

    @Override
    public Object invoke(Object obj) {
        // A null dialog is skipped; an argument that is not a Dialog throws ClassCastException at
        // this cast.
        dismissDialog((Dialog) obj);
        return Unit.INSTANCE;
    }

    DismissDialogOnInfo() {
        super(1);
    }
}
