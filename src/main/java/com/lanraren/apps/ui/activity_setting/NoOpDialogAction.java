/*
 * Singleton Kotlin (Dialog) -> Unit function that accepts a dialog, ignores it and returns Unit.
 * It fills a dialog-callback slot where no action is wanted.
 */
package com.lanraren.apps.ui.activity_setting;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();

    NoOpDialogAction() {
        super(1);
    }

    public final void noOp(Dialog it) {
    }

    @Override
    public Unit invoke(Dialog dialog) {
        this.noOp(dialog);
        return Unit.INSTANCE;
    }
}
