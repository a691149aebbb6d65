package com.lanraren.apps.ui.activity_address;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Lambda;

/**
 * Shared instance that closes the dialog it is given. A null dialog is ignored.
 */
final class DismissDialogAction extends Lambda implements Function1<Dialog, Unit> {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    DismissDialogAction() {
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
        return Unit.a;
    }
}
