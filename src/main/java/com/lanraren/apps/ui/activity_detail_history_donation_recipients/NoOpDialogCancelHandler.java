/*
 * Singleton callback that takes a dialog and does nothing with it, so the dialog stays open.
 * loadRecipients passes it to the missing-id error dialog.
 */
package com.lanraren.apps.ui.activity_detail_history_donation_recipients;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogCancelHandler extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final NoOpDialogCancelHandler INSTANCE = new NoOpDialogCancelHandler();

    NoOpDialogCancelHandler() {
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
