/*
 * Behaves like DismissDialog: dismisses a non-null dialog and returns Unit. ChangePinActivity
 * passes it to showInformationDialog in the position right after DismissDialog.
 */
package com.lanraren.apps.ui.activity_change_pin;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnCancel extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final DismissDialogOnCancel INSTANCE = new DismissDialogOnCancel();

    DismissDialogOnCancel() {
        super(1);
    }

    public final void dismiss(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Unit invoke(Dialog dialog) {
        dismiss(dialog);
        return Unit.INSTANCE;
    }
}
