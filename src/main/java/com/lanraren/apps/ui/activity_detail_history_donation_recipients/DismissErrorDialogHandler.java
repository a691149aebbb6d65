/*
 * Singleton one-argument callback that closes the given dialog when it is non-null. showMessage
 * passes it to the information dialog together with DismissDialogHandler and
 * NoOpErrorDialogHandler.
 */
package com.lanraren.apps.ui.activity_detail_history_donation_recipients;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissErrorDialogHandler extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final DismissErrorDialogHandler INSTANCE = new DismissErrorDialogHandler();

    DismissErrorDialogHandler() {
        super(1);
    }

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Unit invoke(Dialog dialog) {
        dismissDialog(dialog);
        return Unit.INSTANCE;
    }
}
