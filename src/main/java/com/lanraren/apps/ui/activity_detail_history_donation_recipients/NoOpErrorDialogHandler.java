/*
 * Singleton callback that ignores the dialog it is given and returns Unit. showMessage passes it
 * as the last of the three handlers for the information dialog.
 */
package com.lanraren.apps.ui.activity_detail_history_donation_recipients;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpErrorDialogHandler extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final NoOpErrorDialogHandler INSTANCE = new NoOpErrorDialogHandler();

    NoOpErrorDialogHandler() {
        super(1);
    }

    public final void handleDialog(Dialog dialog) {
    }

    @Override
    public Unit invoke(Dialog dialog) {
        handleDialog(dialog);
        return Unit.INSTANCE;
    }
}
