/*
 * Shared single-instance Kotlin one-argument function that dismisses the dialog it is handed and
 * ignores null; invoke casts its argument to Dialog and returns Unit, which makes it usable as a
 * dialog button action.
 */
package com.lanraren.apps.ui.activity_withdraw_wallet;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda implements Function1 {
    public static final com.lanraren.apps.ui.activity_withdraw_wallet.DismissDialogAction INSTANCE = new com.lanraren.apps.ui.activity_withdraw_wallet.DismissDialogAction();

    public final void dismissDialog(Dialog it) {
        if (it != null) {
            it.dismiss();
        }
    }

    public Object invoke(Object dialog) {
        dismissDialog((Dialog)dialog);
        return Unit.INSTANCE;
    }

    DismissDialogAction() {
        super(1);
    }
}
