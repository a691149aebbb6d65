/*
 * Stateless singleton that accepts a Dialog and leaves it untouched: invoke forwards to the empty
 * onConfirm and returns Unit. showBankList in UbahAkunActivity passes it as the third callback of
 * the empty-list dialog.
 */
package com.lanraren.apps.ui.activity_rekening_bank.ubah;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BankListDialogCloseAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final BankListDialogCloseAction INSTANCE;

    public Unit invoke(Dialog dialog) {
        onConfirm(dialog);
        return Unit.INSTANCE;
    }

    public final void onConfirm(Dialog dialog) {
    }

    BankListDialogCloseAction() {
        super(1);
    }

    static {
        BankListDialogCloseAction bankListDialogCloseAction = new BankListDialogCloseAction();
        INSTANCE = bankListDialogCloseAction;
    }
}
