/*
 * Kotlin one-argument function object that dismisses the dialog it receives; the warning activity
 * passes it as the first handler of its error information dialog.
 */
package com.lanraren.apps.ui.activity_warning_ocr;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CloseDialogHandler extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final CloseDialogHandler INSTANCE = new CloseDialogHandler();

    /**
     * Arity 1 matches the single Dialog parameter of Function1.
     */
    CloseDialogHandler() {
        super(1);
    }

    /**
     * A null dialog is skipped, so the callback does nothing instead of throwing.
     */
    public final void dismissDialog(Dialog it) {
        if (it != null) {
            it.dismiss();
        }
    }

    @Override
    public Unit invoke(Dialog dialog) {
        CloseDialogHandler.this.dismissDialog(dialog);
        return Unit.INSTANCE;
    }
}
