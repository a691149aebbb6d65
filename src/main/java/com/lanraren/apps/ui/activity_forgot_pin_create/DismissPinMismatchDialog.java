/*
 * Stateless singleton callback given to showInformationDialog when the entered and confirmed PINs
 * differ; invoking it dismisses the dialog it receives.
 */
package com.lanraren.apps.ui.activity_forgot_pin_create;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissPinMismatchDialog extends Lambda implements Function1 {
    public static final DismissPinMismatchDialog INSTANCE = new DismissPinMismatchDialog();

    DismissPinMismatchDialog() {
        super(1);
    }

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object invoke(Object obj) {
        dismissDialog((Dialog) obj);
        // Function1 needs a return value, so Unit is returned after the dismiss side effect.
        return Unit.INSTANCE;
    }
}
