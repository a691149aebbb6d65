/*
 * Shared Function1 given as the first dialog action of showInformationDialog. It dismisses the
 * Dialog it receives, does nothing for null, and returns Unit to the Kotlin caller.
 */
package com.lanraren.apps.ui.activity_sell_history_detail;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda implements Function1 {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public final void dismissDialog(Dialog it) {
        if (it != null) {
            it.dismiss();
        }
    }

    @Override
    public Object invoke(Object dialog) {
        dismissDialog((Dialog) dialog);
        return Unit.INSTANCE;
    }

    DismissDialogAction() {
        super(1);
    }
}
