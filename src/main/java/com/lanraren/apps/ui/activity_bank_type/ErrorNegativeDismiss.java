/*
 * Singleton callback for the error information dialog. It closes the dialog it is handed and
 * returns Unit.
 */
package com.lanraren.apps.ui.activity_bank_type;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorNegativeDismiss extends Lambda implements Function1 {

    public static final ErrorNegativeDismiss INSTANCE = new ErrorNegativeDismiss();

    ErrorNegativeDismiss() {
        super(1);
    }

    public final void dismissDialog(Dialog dialog) {
        // A null dialog is skipped, so invoking without one does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object invoke(Object obj) {
        dismissDialog((Dialog) obj);
        return Unit.INSTANCE;
    }
}
