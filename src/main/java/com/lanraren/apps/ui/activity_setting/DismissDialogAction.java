/*
 * Singleton one-argument Kotlin function that dismisses the dialog it is given and returns Unit. A
 * null dialog is skipped without error, so it can fill any (Dialog) -> Unit callback slot.
 */
package com.lanraren.apps.ui.activity_setting;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    DismissDialogAction() {
        // Arity 1 tells the Kotlin runtime this lambda takes exactly one argument.
        super(1);
    }

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Unit invoke(Dialog dialog) {
        this.dismissDialog(dialog);
        return Unit.INSTANCE;
    }
}
