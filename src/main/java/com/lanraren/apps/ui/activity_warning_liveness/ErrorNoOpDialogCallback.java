/*
 * Singleton Kotlin function that takes a Dialog, does nothing with it and returns Unit.
 * showMessage passes it as the third callback of its error dialog, so that action runs no work
 * here.
 */
package com.lanraren.apps.ui.activity_warning_liveness;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorNoOpDialogCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final ErrorNoOpDialogCallback INSTANCE = new ErrorNoOpDialogCallback();

    ErrorNoOpDialogCallback() {
        super(1);
    }

    public final void ignoreDialog(Dialog dialogInterface) {
    }

    @Override
    public Unit invoke(Dialog dialog) {
        ignoreDialog(dialog);
        return Unit.INSTANCE;
    }
}
