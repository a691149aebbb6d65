package com.lanraren.apps.ui.activity_rekening_bank.ubah;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Lambda;

/**
 * No-op callback, the last action of the check result dialog. Invoking it changes nothing.
 */
final class CheckResultCloseAction extends Lambda implements Function1<Dialog, Unit> {
    public static final CheckResultCloseAction INSTANCE;

    public Unit invoke(Dialog dialog) {
        onConfirm(dialog);
        return Unit.INSTANCE;
    }

    public final void onConfirm(Dialog dialog) {
    }

    CheckResultCloseAction() {
        super(1);
    }

    static {
        CheckResultCloseAction checkResultCloseAction = new CheckResultCloseAction();
        INSTANCE = checkResultCloseAction;
    }
}
