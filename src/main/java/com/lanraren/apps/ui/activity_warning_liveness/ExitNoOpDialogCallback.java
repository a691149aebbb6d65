/*
 * Singleton Kotlin function that ignores the Dialog it gets and returns Unit. showExitConfirmation
 * supplies it as the third callback of the exit prompt.
 */
package com.lanraren.apps.ui.activity_warning_liveness;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ExitNoOpDialogCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final ExitNoOpDialogCallback INSTANCE = new ExitNoOpDialogCallback();

    ExitNoOpDialogCallback() {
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
