/*
 * Kotlin one-argument function object that dismisses a non-null Dialog and returns Unit;
 * GiftcardActivity hands INSTANCE to showInformationDialog alongside DismissDialogHandler.
 */
package com.lanraren.apps.ui.activity_giftcard;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogListener extends Lambda implements Function1 {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public Object invoke(Object dialog) {
        this.dismissDialog((Dialog) dialog);
        return Unit.INSTANCE;
    }

    DismissDialogListener() {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
    }
}
