/*
 * No-op Function1 for a Dialog: invoke performs the cast, calls an empty method and returns
 * Unit.INSTANCE, so the dialog is left as it was.
 */
package com.lanraren.apps.di2;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreUnregisteredStatusDialogClose extends Lambda implements Function1 {
    /**
     * Reusable shared instance, as there is nothing to capture.
     */
    public static final IgnoreUnregisteredStatusDialogClose INSTANCE = new IgnoreUnregisteredStatusDialogClose();

    IgnoreUnregisteredStatusDialogClose() {
        super(1);
    }

    public final void ignore(Dialog dialog) {
    }

    @Override
    public Object invoke(Object obj) {
        ignore((Dialog) obj);
        return Unit.INSTANCE;
    }
}
