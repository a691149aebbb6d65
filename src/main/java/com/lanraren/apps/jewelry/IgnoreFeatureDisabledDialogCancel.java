/*
 * Callback that takes the dialog and leaves it untouched, returning Unit; its INSTANCE is one of
 * the callbacks given to the information dialog shown when the jewelry feature check fails.
 */
package com.lanraren.apps.jewelry;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreFeatureDisabledDialogCancel extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final IgnoreFeatureDisabledDialogCancel INSTANCE = new IgnoreFeatureDisabledDialogCancel();

    IgnoreFeatureDisabledDialogCancel() {
        super(1);
    }

    @Override
    public Unit invoke(Dialog dialog) {
        onDialogResult(dialog);
        return Unit.INSTANCE;
    }

    public final void onDialogResult(Dialog dialog) {
    }
}
