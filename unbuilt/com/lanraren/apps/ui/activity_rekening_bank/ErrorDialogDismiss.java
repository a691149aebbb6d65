package com.lanraren.apps.ui.activity_rekening_bank;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Intrinsics;
import l.i0.d.Lambda;

/**
 * First callback of the error dialog. Unlike DeleteSuccessDismiss, a null dialog fails
 * checkNotNull here instead of being skipped.
 */
final class ErrorDialogDismiss extends Lambda implements Function1 {
    public static final ErrorDialogDismiss INSTANCE = new ErrorDialogDismiss();

    ErrorDialogDismiss() {
        super(1);
    }

    public final void dismissDialog(Dialog dialog) {
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    @Override
    public Object invoke(Object object) {
        dismissDialog((Dialog) object);
        return Unit.INSTANCE;
    }
}
