/*
 * Adapts a one-argument Kotlin function to closing an Android dialog. invoke casts its argument to
 * Dialog, passes it to dismissDialog and returns Unit.INSTANCE, as a Kotlin Unit function must.
 */
package com.lanraren.apps.ui.activity_change_pin;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless dismiss callback shared through INSTANCE. A null dialog is ignored without error.
 */
final class DismissErrorDialog extends Lambda implements Function1 {
    public static final DismissErrorDialog INSTANCE = new DismissErrorDialog();

    DismissErrorDialog() {
        super(1);
    }

    public final void dismissDialog(Dialog it) {
        if (it != null) {
            it.dismiss();
        }
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Dialog argument fails here with ClassCastException, while null passes the cast and
        // is then skipped.
        Dialog it = (Dialog) obj;
        dismissDialog(it);
        return Unit.INSTANCE;
    }
}
