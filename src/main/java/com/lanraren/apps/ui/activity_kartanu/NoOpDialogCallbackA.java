package com.lanraren.apps.ui.activity_kartanu;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton third callback of showApiError's information dialog; takes the dialog and does nothing
 * with it.
 */
final class NoOpDialogCallbackA extends Lambda implements Function1 {
    public static final NoOpDialogCallbackA INSTANCE = new NoOpDialogCallbackA();

    NoOpDialogCallbackA() {
        super(1);
    }

    public final void doNothing(Dialog dialog) {
    }

    @Override
    public Object invoke(Object o) {
        doNothing((Dialog) o);
        return Unit.INSTANCE;
    }
}
