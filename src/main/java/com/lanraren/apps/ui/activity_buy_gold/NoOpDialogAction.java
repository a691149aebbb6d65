/*
 * A Kotlin one-argument function object, shared as a single INSTANCE, that accepts a Dialog and
 * does nothing. It fills a dialog callback slot that needs no action, and invoke returns Unit.
 */
package com.lanraren.apps.ui.activity_buy_gold;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda implements Function1 {

    public static final NoOpDialogAction INSTANCE =
            new NoOpDialogAction();

    public final void noOp(Dialog dialog) {
    }

    NoOpDialogAction() {
        super(1);
    }

    @Override
    public Object invoke(Object dialog) {
        this.noOp((Dialog) dialog);
        return Unit.INSTANCE;
    }
}
