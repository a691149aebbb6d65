package com.lanraren.apps.ui.activity_history_transfer;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Lambda;

/**
 * It behaves the same as DialogDismisser but fills the second handler slot of
 * showInformationDialog.
 */
final class DialogDismisserAlt extends Lambda implements Function1 {
    public static final DialogDismisserAlt INSTANCE = new DialogDismisserAlt();

    DialogDismisserAlt() {
        super(1);
    }

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object invoke(Object o) {
        dismissDialog((Dialog) o);
        return Unit.a;
    }
}
