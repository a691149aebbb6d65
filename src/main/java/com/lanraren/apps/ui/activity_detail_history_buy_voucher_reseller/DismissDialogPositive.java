/*
 * Kotlin function object given to showInformationDialog as the first dismiss callback; its single
 * shared INSTANCE closes the dialog it is handed.
 */
package com.lanraren.apps.ui.activity_detail_history_buy_voucher_reseller;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogPositive extends Lambda implements Function1 {
    public static final DismissDialogPositive INSTANCE = new com.lanraren.apps.ui.activity_detail_history_buy_voucher_reseller.DismissDialogPositive();

    DismissDialogPositive() {
        super(1);
    }

    /**
     * Does nothing for a null dialog, so no NullPointerException can come from a missing dialog.
     */
    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Casting to Dialog throws ClassCastException for other argument types; null passes the cast
     * and is skipped.
     */
    @Override
    public Object invoke(Object o) {
        dismissDialog((Dialog) o);
        return Unit.INSTANCE;
    }
}
