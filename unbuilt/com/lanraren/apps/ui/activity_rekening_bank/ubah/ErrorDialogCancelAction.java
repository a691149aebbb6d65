package com.lanraren.apps.ui.activity_rekening_bank.ubah;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Lambda;

/**
 * No-op callback passed next to DismissDialogAction for the error dialog in showMessage. Invoking
 * it leaves the dialog open.
 */
final class ErrorDialogCancelAction extends Lambda implements Function1<Dialog, Unit> {
    public static final ErrorDialogCancelAction INSTANCE;

    public Unit invoke(Dialog dialog) {
        onConfirm(dialog);
        return Unit.INSTANCE;
    }

    public final void onConfirm(Dialog dialog) {
    }

    ErrorDialogCancelAction() {
        super(1);
    }

    static {
        ErrorDialogCancelAction errorDialogCancelAction = new ErrorDialogCancelAction();
        INSTANCE = errorDialogCancelAction;
    }
}
