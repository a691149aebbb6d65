/*
 * Singleton one-argument Kotlin function that dismisses the Dialog it receives and returns Unit.
 * It does nothing for null. showMessage passes INSTANCE to showInformationDialog for its generic
 * error dialog.
 */
package com.lanraren.apps.ui.activity_warning_liveness;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorDismissDialogCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final ErrorDismissDialogCallback INSTANCE = new ErrorDismissDialogCallback();

    ErrorDismissDialogCallback() {
        super(1);
    }

    public final void dismissDialog(Dialog dialogInterface) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

    @Override
    public Unit invoke(Dialog dialog) {
        dismissDialog(dialog);
        return Unit.INSTANCE;
    }
}
