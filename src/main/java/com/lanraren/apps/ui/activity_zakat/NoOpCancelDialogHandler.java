/*
 * A Kotlin one-argument function that ignores its Dialog and returns Unit. ZakatActivity passes
 * the shared INSTANCE as the third handler of showInformationDialog.
 */
package com.lanraren.apps.ui.activity_zakat;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpCancelDialogHandler extends Lambda implements Function1 {
    public static final NoOpCancelDialogHandler INSTANCE = new NoOpCancelDialogHandler();

    @Override
    public Object invoke(Object o) {
        handle((Dialog) o);
        return Unit.INSTANCE;
    }

    NoOpCancelDialogHandler() {
        super(1);
    }

    public final void handle(Dialog dialog) {
    }
}
