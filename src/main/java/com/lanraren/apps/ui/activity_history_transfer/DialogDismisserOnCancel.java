/*
 * A shared callback, reached through INSTANCE, that dismisses the Dialog it gets and skips null;
 * TransferHistoryActivity passes it to showInformationDialog after DialogDismisser.
 */
package com.lanraren.apps.ui.activity_history_transfer;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DialogDismisserOnCancel extends Lambda implements Function1 {
    public static final DialogDismisserOnCancel INSTANCE = new DialogDismisserOnCancel();

    DialogDismisserOnCancel() {
        super(1);
    }

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object invoke(Object o) {
        // The cast runs before the null check, so a non-Dialog argument throws ClassCastException;
        // null passes through and is ignored.
        dismissDialog((Dialog) o);
        return Unit.INSTANCE;
    }
}
