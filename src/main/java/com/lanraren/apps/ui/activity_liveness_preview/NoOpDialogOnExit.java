/*
 * Singleton Function1 that ignores the Dialog it receives and returns Unit;
 * ActivityLivenessPreview passes it to the exit-confirmation dialog, so that callback adds no
 * action.
 */
package com.lanraren.apps.ui.activity_liveness_preview;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogOnExit extends Lambda implements Function1 {
    public static final NoOpDialogOnExit INSTANCE = new NoOpDialogOnExit();

    NoOpDialogOnExit() {
        super(1);
    }

    public final void ignore(Dialog dialog) {
    }

    @Override
    public Object invoke(Object dialog) {
        ignore((Dialog) dialog);
        return Unit.INSTANCE;
    }
}
