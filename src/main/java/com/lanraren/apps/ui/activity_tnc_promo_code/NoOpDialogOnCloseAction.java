/*
 * Provides a single reusable Kotlin Function1 that fills a dialog callback argument. invoke casts
 * the value to Dialog, leaves it untouched and returns Unit.
 */
package com.lanraren.apps.ui.activity_tnc_promo_code;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogOnCloseAction extends Lambda implements Function1 {
    public static final NoOpDialogOnCloseAction INSTANCE = new NoOpDialogOnCloseAction();

    NoOpDialogOnCloseAction() {
        super(1);
    }

    public final void doNothing(Dialog dialog) {
    }

    @Override
    public Object invoke(Object o) {
        doNothing((Dialog) o);
        return Unit.INSTANCE;
    }
}
