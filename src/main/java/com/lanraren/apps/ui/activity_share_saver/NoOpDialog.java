/*
 * Singleton one-argument Kotlin function that accepts a Dialog, does nothing and returns Unit;
 * ShareSaverActivity passes it as a dialog callback.
 */
package com.lanraren.apps.ui.activity_share_saver;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialog extends Lambda implements Function1 {
    public static final NoOpDialog INSTANCE = new NoOpDialog();

    public final void ignore(Dialog dialog) {
    }

    @Override
    public Object invoke(Object value) {
        // The cast still runs, so a non-Dialog argument throws ClassCastException.
        this.ignore((Dialog) value);
        return Unit.INSTANCE;
    }

    NoOpDialog() {
        super(1);
    }
}
