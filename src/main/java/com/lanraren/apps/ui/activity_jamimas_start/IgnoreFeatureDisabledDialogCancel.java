/*
 * Supplies a shared one-argument Kotlin function that takes a dialog and does nothing. The
 * activity passes it to checkItemStatus as the cancel action, so cancelling that dialog starts no
 * further step.
 */
package com.lanraren.apps.ui.activity_jamimas_start;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreFeatureDisabledDialogCancel extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final IgnoreFeatureDisabledDialogCancel INSTANCE = new IgnoreFeatureDisabledDialogCancel();
    IgnoreFeatureDisabledDialogCancel() {
        // Arity 1 matches the single Dialog argument that invoke receives.
        super(1);
    }

    public final void handle(Dialog dialog) {
        // no-op
    }

    @Override
    public Unit invoke(Dialog p1) {
        handle(p1);
        return Unit.INSTANCE;
    }
}
