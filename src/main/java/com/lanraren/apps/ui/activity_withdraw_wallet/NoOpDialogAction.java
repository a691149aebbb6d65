/*
 * Shared single-instance Kotlin one-argument function that does nothing with the dialog it
 * receives; invoke still casts the argument to Dialog, so a non-Dialog argument throws
 * ClassCastException, and returns Unit.
 */
package com.lanraren.apps.ui.activity_withdraw_wallet;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda implements Function1 {
    public static final com.lanraren.apps.ui.activity_withdraw_wallet.NoOpDialogAction INSTANCE = new com.lanraren.apps.ui.activity_withdraw_wallet.NoOpDialogAction();
    public final void ignoreDialog(Dialog it) {
    }
    public Object invoke(Object dialog) {
        ignoreDialog((Dialog)dialog);
        return Unit.INSTANCE;
    }

    NoOpDialogAction() {
        super(1);
    }
}
