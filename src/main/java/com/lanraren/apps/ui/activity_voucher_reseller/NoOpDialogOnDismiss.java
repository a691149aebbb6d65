/*
 * Stateless one-argument callback, shared through INSTANCE, that accepts a Dialog, does nothing
 * and returns Unit. It fills the third callback slot of the success-message dialog.
 */
package com.lanraren.apps.ui.activity_voucher_reseller;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogOnDismiss extends Lambda implements Function1 {
    public static final NoOpDialogOnDismiss INSTANCE = new NoOpDialogOnDismiss();

    public final void ignoreDialog(Dialog dialogHelper) {
    }

    @Override
    public Object invoke(Object obj) {
        // The cast still runs, so a non-Dialog argument throws ClassCastException.
        ignoreDialog((Dialog) obj);
        return Unit.INSTANCE;
    }

    NoOpDialogOnDismiss() {
        super(1);
    }
}
