/*
 * Function object given to showInformationDialog as its third callback; invoking it returns Unit
 * and leaves the dialog as it is.
 */
package com.lanraren.apps.ui.activity_detail_history_buy_voucher_reseller;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogCallback extends Lambda implements Function1 {
    public static final NoOpDialogCallback INSTANCE = new com.lanraren.apps.ui.activity_detail_history_buy_voucher_reseller.NoOpDialogCallback();

    NoOpDialogCallback() {
        super(1);
    }

    // Intentionally does nothing with the dialog
    public final void handleDialog(Dialog dialog) {
    }

    /**
     * The cast still runs, so a non-Dialog argument throws ClassCastException even though the
     * dialog is never used.
     */
    @Override
    public Object invoke(Object o) {
        handleDialog((Dialog) o);
        return Unit.INSTANCE;
    }
}
