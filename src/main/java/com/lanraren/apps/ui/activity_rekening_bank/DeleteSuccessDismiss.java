/*
 * Callback for the dialog shown after a deletion succeeds: it dismisses the dialog, and a null
 * dialog is skipped rather than throwing. The activity passes the shared INSTANCE as the first
 * callback.
 */
package com.lanraren.apps.ui.activity_rekening_bank;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeleteSuccessDismiss extends Lambda implements Function1 {
    public static final DeleteSuccessDismiss INSTANCE = new DeleteSuccessDismiss();

    DeleteSuccessDismiss() {
        super(1);
    }

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object invoke(Object object) {
        dismissDialog((Dialog) object);
        return Unit.INSTANCE;
    }
}
