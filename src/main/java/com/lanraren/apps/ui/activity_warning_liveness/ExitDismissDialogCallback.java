/*
 * Singleton Kotlin function that dismisses a non-null Dialog and returns Unit.
 * showExitConfirmation passes it right after ExitConfirmCallback, so that choice only closes the
 * prompt and does not finish this screen.
 */
package com.lanraren.apps.ui.activity_warning_liveness;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ExitDismissDialogCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final ExitDismissDialogCallback INSTANCE = new ExitDismissDialogCallback();

    ExitDismissDialogCallback() {
        super(1);
    }

    public final void dismissDialog(Dialog dialogInterface) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

    @Override
    public Unit invoke(Dialog dialog) {
        dismissDialog(dialog);
        return Unit.INSTANCE;
    }
}
