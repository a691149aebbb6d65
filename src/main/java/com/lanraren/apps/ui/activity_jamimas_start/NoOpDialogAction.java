/*
 * Supplies a shared one-argument Kotlin function that accepts a dialog and does nothing. The
 * activity passes it as the third action of showInformationDialog, after the dismiss and cancel
 * actions.
 */
package com.lanraren.apps.ui.activity_jamimas_start;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();
    NoOpDialogAction() {
        // Arity 1 matches the single Dialog argument that invoke receives.
        super(1);
    }

    public final void handle(Dialog dialog) {
        // no-op
    }

    @Override
    public Unit invoke(Dialog dialog) {
        handle(dialog);
        return Unit.INSTANCE;
    }
}
