/*
 * Shared singleton dialog callback that ignores its dialog; ContactActivity passes it as the
 * second callback of its permission-denied dialog.
 */
package com.lanraren.apps.ui.activity_contact;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpRetryCallback extends Lambda implements Function1 {
    public static final NoOpRetryCallback INSTANCE = new NoOpRetryCallback();

    public final void onDialogAction(Dialog dialog) {
    }

    /**
     * The cast runs before the empty handler, so a non-Dialog argument throws ClassCastException.
     */
    @Override
    public Object invoke(Object dialog) {
        this.onDialogAction((Dialog)dialog);
        return Unit.INSTANCE;
    }

    NoOpRetryCallback() {
        super(1);
    }
}
