/*
 * Kotlin one-argument function that accepts a dialog and leaves it unchanged, returning Unit. The
 * shared instance fills a dialog-action slot for which nothing should happen.
 */
package com.lanraren.apps.ui.activity_detail_history_giftcard_sender;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {

    public static final NoOpDialogAction instance = new NoOpDialogAction();

    NoOpDialogAction() {
        super(1);
    }

    @Override
    public Unit invoke(Dialog dialog) {
        doNothing(dialog);
        return Unit.INSTANCE;
    }

    public final void doNothing(Dialog dialog) {
    }
}
