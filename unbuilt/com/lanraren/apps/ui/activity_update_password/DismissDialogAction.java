package com.lanraren.apps.ui.activity_update_password;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Intrinsics;
import l.i0.d.Lambda;

/**
 * Callback that only closes the dialog it is given. Throws if that dialog is null.
 */
final class DismissDialogAction extends Lambda implements Function1 {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    DismissDialogAction() {
        super(1);
    }

    public final void invoke(Dialog dialog) {
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    @Override
    public Object invoke(Object o) {
        this.invoke((Dialog) o);
        return Unit.INSTANCE;
    }
}
