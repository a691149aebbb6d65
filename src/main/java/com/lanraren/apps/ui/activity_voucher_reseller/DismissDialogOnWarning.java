/*
 * Stateless one-argument callback, shared through INSTANCE, that dismisses the Dialog it receives
 * and returns Unit. showVoucherInfo passes it next to DismissDialogOnInfo for the success message.
 */
package com.lanraren.apps.ui.activity_voucher_reseller;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnWarning extends Lambda implements Function1 {
    public static final DismissDialogOnWarning INSTANCE = new DismissDialogOnWarning();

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

    DismissDialogOnWarning() {
        super(1);
    }
}
