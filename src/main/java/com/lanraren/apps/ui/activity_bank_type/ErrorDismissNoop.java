/*
 * Singleton callback for the error information dialog. It accepts the dialog and ignores it.
 */
package com.lanraren.apps.ui.activity_bank_type;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorDismissNoop extends Lambda implements Function1 {

    public static final ErrorDismissNoop INSTANCE = new ErrorDismissNoop();

    ErrorDismissNoop() {
        super(1);
    }

    public final void ignoreDialog(Dialog dialog) {
    }

    @Override
    public Object invoke(Object obj) {
        // Null passes the cast, but a non-Dialog argument throws ClassCastException.
        ignoreDialog((Dialog) obj);
        return Unit.INSTANCE;
    }
}
