/*
 * Stateless singleton callback that dismisses the dialog it receives and ignores null. invoke
 * returns Unit, so it can be passed wherever a one-argument Kotlin function on Dialog is expected.
 */
package com.lanraren.apps.ui.activity_detail_history_donation_recipients;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogHandler extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final DismissDialogHandler INSTANCE = new DismissDialogHandler();

    DismissDialogHandler() {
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
