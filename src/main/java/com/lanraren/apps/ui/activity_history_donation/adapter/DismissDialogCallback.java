/*
 * Stateless one-argument callback, shared through INSTANCE, that dismisses the dialog it receives
 * and returns Unit; a null dialog is skipped. The fragment passes it to showInformationDialog.
 */
package com.lanraren.apps.ui.activity_history_donation.adapter;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogCallback extends Lambda implements Function1 {
    public static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

    public final void dismiss(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object invoke(Object dialog) {
        // The cast throws ClassCastException if the argument is not a Dialog; null passes through
        // to the null check.
        dismiss((Dialog) dialog);
        return Unit.INSTANCE;
    }

    DismissDialogCallback() {
        // Arity 1 matches Function1's single dialog argument.
        super(1);
    }
}
