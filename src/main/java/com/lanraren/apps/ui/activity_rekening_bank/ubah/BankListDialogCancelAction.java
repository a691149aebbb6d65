/*
 * Shared do-nothing Dialog callback: invoke passes the dialog to onConfirm, which ignores it.
 * showBankList gives INSTANCE as the second callback of the empty-list dialog.
 */
package com.lanraren.apps.ui.activity_rekening_bank.ubah;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BankListDialogCancelAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final BankListDialogCancelAction INSTANCE;

    public Unit invoke(Dialog dialog) {
        onConfirm(dialog);
        return Unit.INSTANCE;
    }

    public final void onConfirm(Dialog dialog) {
    }

    BankListDialogCancelAction() {
        // The 1 passed to Lambda is the arity, one Dialog parameter.
        super(1);
    }

    static {
        BankListDialogCancelAction bankListDialogCancelAction = new BankListDialogCancelAction();
        INSTANCE = bankListDialogCancelAction;
    }
}
