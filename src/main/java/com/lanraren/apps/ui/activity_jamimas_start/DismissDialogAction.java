/*
 * Dismisses a dialog when it is called as a one-argument Kotlin function. The activity passes the
 * shared INSTANCE to showInformationDialog as that dialog's first action.
 */
package com.lanraren.apps.ui.activity_jamimas_start;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();
    DismissDialogAction() {
        // Arity 1 tells the Kotlin Lambda base class that invoke takes exactly one argument.
        super(1);
    }

    public final void dismiss(Dialog dialog) {
        // A null dialog is skipped instead of causing an exception.
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Unit invoke(Dialog dialog) {
        dismiss(dialog);
        return Unit.INSTANCE;
    }
}
