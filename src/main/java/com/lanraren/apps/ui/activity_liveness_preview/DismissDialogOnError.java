/*
 * Singleton Function1 passed to the error-message dialog in ActivityLivenessPreview; invoke casts
 * its argument to a Dialog, dismisses it when it is not null and returns Unit.
 */
package com.lanraren.apps.ui.activity_liveness_preview;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnError extends Lambda implements Function1 {
    public static final DismissDialogOnError INSTANCE = new DismissDialogOnError();

    DismissDialogOnError() {
        super(1);
    }

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object invoke(Object dialog) {
        dismissDialog((Dialog) dialog);
        return Unit.INSTANCE;
    }
}
