/*
 * Kotlin function object that dismisses the dialog handed to it; the warning activity passes it as
 * the second handler of its error information dialog.
 */
package com.lanraren.apps.ui.activity_warning_ocr;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogHandler extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final DismissDialogHandler INSTANCE = new DismissDialogHandler();

    DismissDialogHandler() {
        super(1);
    }

    /**
     * Null is ignored, so invoking without a dialog is harmless.
     */
    public final void dismissDialog(Dialog it) {
        if (it != null) {
            it.dismiss();
        }
    }

    @Override
    public Unit invoke(Dialog dialog) {
        // Returns Unit so Kotlin callers see an ordinary completed Function1 call.
        DismissDialogHandler.this.dismissDialog(dialog);
        return Unit.INSTANCE;
    }
}
