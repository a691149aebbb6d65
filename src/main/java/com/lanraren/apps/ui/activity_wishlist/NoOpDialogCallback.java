/*
 * Shared Kotlin one-argument function that takes a Dialog, does nothing with it and returns
 * Unit.INSTANCE, filling a dialog callback slot that needs no action. A non-Dialog argument still
 * fails the cast in invoke.
 */
package com.lanraren.apps.ui.activity_wishlist;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogCallback extends Lambda implements Function1 {
    public static final NoOpDialogCallback instance;

    NoOpDialogCallback() {
        super(1);
    }

    static {
        NoOpDialogCallback callback = new NoOpDialogCallback();
        instance = callback;
    }

    public final void onDialogIgnored(Dialog dialog) {
    }

    @Override
    public Object invoke(Object dialog) {
        this.onDialogIgnored((Dialog) dialog);
        return Unit.INSTANCE;
    }

}
