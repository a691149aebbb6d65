package com.lanraren.apps.ui.activity_rekening_bank.ubah;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Lambda;

/**
 * No-op callback for the save confirmation. Only its confirm and cancel callbacks dismiss that
 * dialog.
 */
final class SaveConfirmCloseAction extends Lambda implements Function1<Dialog, Unit> {
    public static final SaveConfirmCloseAction INSTANCE;

    public Unit invoke(Dialog dialog) {
        onConfirm(dialog);
        return Unit.INSTANCE;
    }

    public final void onConfirm(Dialog dialog) {
    }

    SaveConfirmCloseAction() {
        super(1);
    }

    static {
        SaveConfirmCloseAction saveConfirmCloseAction = new SaveConfirmCloseAction();
        INSTANCE = saveConfirmCloseAction;
    }
}
