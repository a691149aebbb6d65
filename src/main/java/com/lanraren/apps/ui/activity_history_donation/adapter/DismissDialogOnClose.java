/*
 * Stateless one-argument callback, shared through INSTANCE, that dismisses the dialog passed to it
 * and returns Unit; null is ignored. The fragment hands it to showInformationDialog next to
 * DismissDialogCallback.
 */
package com.lanraren.apps.ui.activity_history_donation.adapter;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnClose extends Lambda implements Function1 {
    public static final DismissDialogOnClose INSTANCE = new DismissDialogOnClose();

    public final void dismiss(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object invoke(Object dialog) {
        // The cast fails with ClassCastException for a non-Dialog argument; a null argument
        // reaches dismiss and is skipped.
        dismiss((Dialog) dialog);
        return Unit.INSTANCE;
    }

    DismissDialogOnClose() {
        super(1);
    }
}
