/*
 * Stateless one-argument callback, shared through INSTANCE, that accepts a Dialog, does nothing
 * and returns Unit. showVoucherInfo hands it to checkItemStatus.
 */
package com.lanraren.apps.ui.activity_voucher_reseller;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogOnConfirm extends Lambda implements Function1 {
    public static final NoOpDialogOnConfirm INSTANCE = new NoOpDialogOnConfirm();

    public final void ignoreDialog(Dialog dialogHelper) {
    }

    @Override
    public Object invoke(Object obj) {
        // The cast still runs, so a non-Dialog argument throws ClassCastException.
        ignoreDialog((Dialog) obj);
        return Unit.INSTANCE;
    }

    NoOpDialogOnConfirm() {
        super(1);
    }
}
