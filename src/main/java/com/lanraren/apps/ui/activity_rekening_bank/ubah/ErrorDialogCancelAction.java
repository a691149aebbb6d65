/*
 * Do-nothing Dialog callback whose invoke forwards to an empty onConfirm and returns Unit.
 * UbahAkunActivity's three-argument showMessage passes INSTANCE as the second callback of the
 * error dialog.
 */
package com.lanraren.apps.ui.activity_rekening_bank.ubah;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorDialogCancelAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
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
