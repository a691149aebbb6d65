/*
 * No-op Dialog callback held in a single static INSTANCE built at class load. invoke calls the
 * empty onConfirm and returns Unit; showCheckResult passes it as the second callback of the
 * check-message dialog.
 */
package com.lanraren.apps.ui.activity_rekening_bank.ubah;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CheckResultCancelAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final CheckResultCancelAction INSTANCE;

    public Unit invoke(Dialog dialog) {
        onConfirm(dialog);
        return Unit.INSTANCE;
    }

    public final void onConfirm(Dialog dialog) {
    }

    CheckResultCancelAction() {
        super(1);
    }

    static {
        CheckResultCancelAction checkResultCancelAction = new CheckResultCancelAction();
        INSTANCE = checkResultCancelAction;
    }
}
