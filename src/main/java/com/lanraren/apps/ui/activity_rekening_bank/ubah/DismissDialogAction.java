/*
 * Closes the dialog it is given: invoke calls dismissDialog, which skips a null dialog and
 * otherwise dismisses it. UbahAkunActivity uses INSTANCE as the first callback of the error dialog
 * in showMessage.
 */
package com.lanraren.apps.ui.activity_rekening_bank.ubah;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final DismissDialogAction INSTANCE;

    public Unit invoke(Dialog dialog) {
        dismissDialog(dialog);
        return Unit.INSTANCE;
    }

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    DismissDialogAction() {
        super(1);
    }

    static {
        DismissDialogAction dismissDialogAction = new DismissDialogAction();
        INSTANCE = dismissDialogAction;
    }
}
