/*
 * Kotlin one-argument function that closes the dialog it receives and returns Unit, with one
 * shared INSTANCE and no fields. A null argument does nothing; an argument that isn't a Dialog
 * fails the cast in invoke.
 */
package com.lanraren.apps.ui.activity_buy_gold;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Behaves like DismissDialogAction and is passed as a separate callback to the information dialog.
 */
final class DismissDialogOnCancelAction extends Lambda implements Function1 {

    public static final DismissDialogOnCancelAction INSTANCE =
            new DismissDialogOnCancelAction();

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    DismissDialogOnCancelAction() {
        super(1);
    }

    @Override
    public Object invoke(Object dialog) {
        this.dismissDialog((Dialog) dialog);
        return Unit.INSTANCE;
    }
}
