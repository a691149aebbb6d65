/*
 * Singleton one-argument callback handed to the information dialog in ForgotPinEmailActivity;
 * invoke casts its argument to Dialog, dismisses it unless it is null, then returns Unit.
 */
package com.lanraren.apps.ui.activity_forgot_pin_email;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DialogDismisser extends Lambda implements Function1 {
    public static final DialogDismisser INSTANCE = new DialogDismisser();

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    DialogDismisser() {
        super(1);
    }

    @Override
    public Object invoke(Object dialog) {
        dismissDialog((Dialog) dialog);
        return Unit.INSTANCE;
    }
}
