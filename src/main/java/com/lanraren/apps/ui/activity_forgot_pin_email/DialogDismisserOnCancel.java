/*
 * Single-argument callback that dismisses the Dialog it receives and returns Unit. The static
 * INSTANCE is one shared object that callers pass as is.
 */
package com.lanraren.apps.ui.activity_forgot_pin_email;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Same behaviour as DialogDismisser. A separate instance fills the second callback slot of
 * showInformationDialog.
 */
final class DialogDismisserOnCancel extends Lambda implements Function1 {
    public static final DialogDismisserOnCancel INSTANCE = new DialogDismisserOnCancel();

    /**
     * A null dialog is skipped, so the callback can run with no dialog attached.
     */
    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    DialogDismisserOnCancel() {
        super(1);
    }

    @Override
    public Object invoke(Object dialog) {
        // Any argument that is not a Dialog or null fails this cast with a ClassCastException.
        dismissDialog((Dialog) dialog);
        return Unit.INSTANCE;
    }
}
