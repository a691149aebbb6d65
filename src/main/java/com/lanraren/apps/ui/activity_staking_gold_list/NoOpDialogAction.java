/*
 * One-argument function object that accepts a Dialog and does nothing but return Unit; the
 * activity supplies it as the third callback to showInformationDialog, so that slot has no effect.
 */
package com.lanraren.apps.ui.activity_staking_gold_list;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda implements Function1 {
    public static final NoOpDialogAction instance = new NoOpDialogAction();

    public final void ignore(Dialog it) {
    }

    @Override
    public Object invoke(Object dialog) {
        // The cast still runs, so an argument that is not a Dialog throws even though it is
        // ignored.
        ignore((Dialog) dialog);
        return Unit.INSTANCE;
    }

    NoOpDialogAction() {
        super(1);
    }
}
