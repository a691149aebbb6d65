/*
 * Singleton Dialog callback with no effect: invoke calls the empty onConfirm and returns Unit.
 * showMessage in UbahAkunActivity passes it as the third callback of the non-401 error dialog.
 */
package com.lanraren.apps.ui.activity_rekening_bank.ubah;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorDialogCloseAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final ErrorDialogCloseAction INSTANCE;

    public Unit invoke(Dialog dialog) {
        onConfirm(dialog);
        return Unit.INSTANCE;
    }

    public final void onConfirm(Dialog dialog) {
    }

    ErrorDialogCloseAction() {
        super(1);
    }

    static {
        ErrorDialogCloseAction errorDialogCloseAction = new ErrorDialogCloseAction();
        INSTANCE = errorDialogCloseAction;
    }
}
