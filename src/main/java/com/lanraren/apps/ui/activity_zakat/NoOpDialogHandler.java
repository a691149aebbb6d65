/*
 * A Kotlin one-argument function that ignores its Dialog and returns Unit. ZakatActivity passes
 * the shared INSTANCE to checkItemStatus, after the back-press handler.
 */
package com.lanraren.apps.ui.activity_zakat;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogHandler extends Lambda implements Function1 {
    public static final NoOpDialogHandler INSTANCE = new NoOpDialogHandler();

    @Override
    public Object invoke(Object o) {
        handle((Dialog) o);
        return Unit.INSTANCE;
    }

    NoOpDialogHandler() {
        super(1);
    }

    public final void handle(Dialog dialog) {
    }
}
