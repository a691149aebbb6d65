/*
 * Function1 dialog action that accepts a Dialog and leaves it as it is, returning Unit. It is
 * passed as the last dialog action to showInformationDialog.
 */
package com.lanraren.apps.ui.activity_sell_history_detail;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda implements Function1 {
    public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();

    @Override
    public Object invoke(Object dialog) {
        ignoreDialog((Dialog) dialog);
        return Unit.INSTANCE;
    }

    NoOpDialogAction() {
        super(1);
    }

    public final void ignoreDialog(Dialog it) {
        // Intentionally does nothing.
    }
}
