/*
 * Shared callback that accepts a dialog, does nothing with it and returns Unit. ChangePinActivity
 * passes it to showInformationDialog as the third dialog callback.
 */
package com.lanraren.apps.ui.activity_change_pin;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final NoOpDialogCallback INSTANCE = new NoOpDialogCallback();

    NoOpDialogCallback() {
        super(1);
    }

    public final void noOp(Dialog dialog) {
    }

    @Override
    public Unit invoke(Dialog dialog) {
        noOp(dialog);
        return Unit.INSTANCE;
    }
}
