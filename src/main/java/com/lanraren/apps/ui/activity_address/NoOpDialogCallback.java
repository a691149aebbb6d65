/*
 * Shared one-argument dialog callback whose invoke returns Unit without acting. AddressActivity
 * supplies it as the last of the information dialog's three callbacks.
 */
package com.lanraren.apps.ui.activity_address;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final NoOpDialogCallback INSTANCE = new NoOpDialogCallback();

    NoOpDialogCallback() {
        super(1);
    }

    public final void onDialogAction(Dialog dialog) {
    }

    @Override
    public Unit invoke(Dialog dialog) {
        onDialogAction(dialog);
        return Unit.INSTANCE;
    }
}
