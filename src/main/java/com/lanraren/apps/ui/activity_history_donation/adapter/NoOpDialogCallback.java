package com.lanraren.apps.ui.activity_history_donation.adapter;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless one-argument callback, shared through INSTANCE, that accepts a dialog and does nothing
 * with it, returning Unit. The fragment uses it as the third dialog callback.
 */
final class NoOpDialogCallback extends Lambda implements Function1 {
    public static final NoOpDialogCallback INSTANCE = new NoOpDialogCallback();

    @Override
    public Object invoke(Object dialog) {
        // The cast still runs, so a non-Dialog argument throws ClassCastException even though
        // ignore does nothing.
        ignore((Dialog) dialog);
        return Unit.INSTANCE;
    }

    NoOpDialogCallback() {
        super(1);
    }

    public final void ignore(Dialog it) {
    }
}
