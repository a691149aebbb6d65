/*
 * Singleton Kotlin function that dismisses a non-null Dialog and returns Unit. showMessage passes
 * it to showInformationDialog in the callback slot after ErrorDismissDialogCallback, so that
 * dialog action also closes the dialog.
 */
package com.lanraren.apps.ui.activity_warning_liveness;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorDismissDialogNeutralCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final ErrorDismissDialogNeutralCallback INSTANCE = new ErrorDismissDialogNeutralCallback();

    ErrorDismissDialogNeutralCallback() {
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
