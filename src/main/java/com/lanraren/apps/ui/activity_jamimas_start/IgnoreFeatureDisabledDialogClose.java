/*
 * Stateless Kotlin Function1 that accepts a Dialog, leaves it unchanged and returns Unit, shared
 * through one static instance.
 */
package com.lanraren.apps.ui.activity_jamimas_start;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Same as IgnoreFeatureDisabledDialogCancel; passed as the other extra action to isFeatureAvailable.
 */
final class IgnoreFeatureDisabledDialogClose extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final IgnoreFeatureDisabledDialogClose INSTANCE = new IgnoreFeatureDisabledDialogClose();
    IgnoreFeatureDisabledDialogClose() {
        super(1);
    }

    public final void handle(Dialog dialog) {
        // no-op
    }

    @Override
    public Unit invoke(Dialog p1) {
        // Forwards to handle, which never reads its argument, so a null dialog passes through
        // without error.
        handle(p1);
        return Unit.INSTANCE;
    }
}
