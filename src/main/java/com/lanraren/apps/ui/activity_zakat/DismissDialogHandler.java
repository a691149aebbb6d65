/*
 * A Kotlin one-argument function that dismisses the Dialog it receives, doing nothing on null, and
 * returns Unit. ZakatActivity passes the shared INSTANCE as the first handler of
 * showInformationDialog.
 */
package com.lanraren.apps.ui.activity_zakat;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogHandler extends Lambda implements Function1 {
    public static final DismissDialogHandler INSTANCE = new DismissDialogHandler();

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

    DismissDialogHandler() {
        super(1);
    }
}
