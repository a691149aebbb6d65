/*
 * A Kotlin one-argument function that dismisses the Dialog it receives, skipping null, and returns
 * Unit. ZakatActivity passes the shared INSTANCE to showInformationDialog after
 * DismissDialogHandler.
 */
package com.lanraren.apps.ui.activity_zakat;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissCancelDialogHandler extends Lambda implements Function1 {
    public static final DismissCancelDialogHandler INSTANCE = new DismissCancelDialogHandler();

    public final void handle(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object invoke(Object o) {
        handle((Dialog) o);
        return Unit.INSTANCE;
    }

    DismissCancelDialogHandler() {
        super(1);
    }
}
