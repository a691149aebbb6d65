/*
 * A Kotlin one-argument function object, shared through its single INSTANCE, that dismisses the
 * Dialog it receives and ignores null. showError passes it to the general presenter's information
 * dialog.
 */
package com.lanraren.apps.ui.activity_buy_gold;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda implements Function1 {

    public static final DismissDialogAction INSTANCE =
            new DismissDialogAction();

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    DismissDialogAction() {
        super(1);
    }

    @Override
    public Object invoke(Object dialog) {
        // The cast throws ClassCastException for any argument that is not a Dialog.
        this.dismissDialog((Dialog) dialog);
        return Unit.INSTANCE;
    }
}
