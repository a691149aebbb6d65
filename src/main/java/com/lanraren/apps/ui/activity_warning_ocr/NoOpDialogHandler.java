/*
 * Kotlin function object that accepts a dialog and leaves it untouched; the warning activity
 * passes it as the third handler of its error information dialog.
 */
package com.lanraren.apps.ui.activity_warning_ocr;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogHandler extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final NoOpDialogHandler INSTANCE = new NoOpDialogHandler();

    NoOpDialogHandler() {
        super(1);
    }

    /**
     * Leaves the dialog open and unchanged, whatever is passed, null included.
     */
    public final void ignoreDialog(Dialog it) {
        // no-op
    }

    @Override
    public Unit invoke(Dialog dialog) {
        NoOpDialogHandler.this.ignoreDialog(dialog);
        return Unit.INSTANCE;
    }
}
