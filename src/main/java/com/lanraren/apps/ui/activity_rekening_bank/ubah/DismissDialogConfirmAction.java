/*
 * Same dismiss-unless-null behaviour as DismissDialogAction, kept as a separate singleton.
 * UbahAkunActivity.showCheckResult passes it as the first callback of the check-message dialog.
 */
package com.lanraren.apps.ui.activity_rekening_bank.ubah;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogConfirmAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final DismissDialogConfirmAction INSTANCE;

    public Unit invoke(Dialog dialog) {
        dismissDialog(dialog);
        return Unit.INSTANCE;
    }

    public final void dismissDialog(Dialog dialog) {
        // The null check lets callers invoke it without a dialog and nothing happens.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    DismissDialogConfirmAction() {
        super(1);
    }

    static {
        DismissDialogConfirmAction dismissDialogConfirmAction = new DismissDialogConfirmAction();
        INSTANCE = dismissDialogConfirmAction;
    }
}
