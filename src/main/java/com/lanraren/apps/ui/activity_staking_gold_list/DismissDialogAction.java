/*
 * One-argument function object that dismisses the Dialog it receives and returns Unit; the
 * activity passes its shared instance to showInformationDialog as the first of three dialog
 * callbacks.
 */
package com.lanraren.apps.ui.activity_staking_gold_list;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda implements Function1 {
    public static final DismissDialogAction instance = new DismissDialogAction();

    public final void dismissDialog(Dialog it) {
        if (it != null) it.dismiss();
    }

    @Override
    public Object invoke(Object dialog) {
        // The cast throws ClassCastException if an object that is not a Dialog is passed, while
        // null passes through and is skipped.
        dismissDialog((Dialog) dialog);
        return Unit.INSTANCE;
    }

    DismissDialogAction() {
        super(1);
    }
}
