package com.lanraren.apps.ui.activity_rekening_bank;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Lambda;

/**
 * Third callback of the error dialog; it does nothing with the dialog it gets.
 */
final class ErrorNoOpNegative extends Lambda implements Function1 {
    public static final ErrorNoOpNegative INSTANCE = new ErrorNoOpNegative();

    ErrorNoOpNegative() {
        super(1);
    }

    public final void ignoreDialog(Dialog dialog) {
    }

    @Override
    public Object invoke(Object object) {
        ignoreDialog((Dialog) object);
        return Unit.INSTANCE;
    }
}
