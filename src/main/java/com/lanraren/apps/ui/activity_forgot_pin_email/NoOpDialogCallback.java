/*
 * Singleton one-argument callback that ignores the dialog it receives and returns Unit; the
 * activity passes it to showInformationDialog where no action is wanted.
 */
package com.lanraren.apps.ui.activity_forgot_pin_email;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogCallback extends Lambda implements Function1 {
    public static final NoOpDialogCallback INSTANCE = new NoOpDialogCallback();

    public final void doNothing(Dialog dialog) {
    }

    NoOpDialogCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object dialog) {
        doNothing((Dialog) dialog);
        return Unit.INSTANCE;
    }
}
