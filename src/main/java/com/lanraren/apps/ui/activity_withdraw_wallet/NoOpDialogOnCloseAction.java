/*
 * Stateless no-op dialog callback passed as the last of the three dialog actions in the activity's
 * information dialog; invoke casts its argument to Dialog and returns Unit.
 */
package com.lanraren.apps.ui.activity_withdraw_wallet;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogOnCloseAction extends Lambda implements Function1 {
    public static final NoOpDialogOnCloseAction INSTANCE = new NoOpDialogOnCloseAction();
    public final void ignoreDialog(Dialog it) {
    }
    public Object invoke(Object dialog) {
        ignoreDialog((Dialog)dialog);
        return Unit.INSTANCE;
    }

    NoOpDialogOnCloseAction() {
        super(1);
    }
}
