/*
 * Singleton Function1 passed first to the license-failure dialog in ActivityLivenessPreview;
 * invoke casts its argument to a Dialog, dismisses it when it is not null and returns Unit, with
 * no navigation.
 */
package com.lanraren.apps.ui.activity_liveness_preview;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnLicenseError extends Lambda implements Function1 {
    public static final DismissDialogOnLicenseError INSTANCE = new DismissDialogOnLicenseError();

    DismissDialogOnLicenseError() {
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
