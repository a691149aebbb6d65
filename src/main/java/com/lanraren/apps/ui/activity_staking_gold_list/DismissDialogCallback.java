/*
 * A second one-argument function object with the same body: it dismisses a non-null Dialog and
 * returns Unit, and the activity passes it as the callback right after DismissDialogAction.
 */
package com.lanraren.apps.ui.activity_staking_gold_list;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogCallback extends Lambda implements Function1 {
    public static final DismissDialogCallback instance = new DismissDialogCallback();

    public final void dismissDialog(Dialog it) {
        if (it != null) it.dismiss();
    }

    @Override
    public Object invoke(Object dialog) {
        // invoke returns Unit.INSTANCE, the value Kotlin expects from a function typed as
        // returning Unit.
        dismissDialog((Dialog) dialog);
        return Unit.INSTANCE;
    }

    DismissDialogCallback() {
        super(1);
    }
}
