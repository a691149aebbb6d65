/*
 * Shared singleton dialog callback that dismisses the dialog it receives and skips a null one;
 * ContactActivity passes it as the first callback of its permission-denied dialog.
 */
package com.lanraren.apps.ui.activity_contact;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogCallback extends Lambda implements Function1 {
    public static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

    public final void onDialogAction(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Casts the argument to Dialog and returns Unit, as a Kotlin Function1 must.
     */
    @Override
    public Object invoke(Object dialog) {
        this.onDialogAction((Dialog)dialog);
        return Unit.INSTANCE;
    }

    DismissDialogCallback() {
        super(1);
    }
}
