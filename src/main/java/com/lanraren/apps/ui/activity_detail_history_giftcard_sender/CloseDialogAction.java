/*
 * Kotlin one-argument function that dismisses the dialog it receives, skipping a null one, and
 * returns Unit. The shared instance is passed to the information dialog by the giftcard sender
 * history activity.
 */
package com.lanraren.apps.ui.activity_detail_history_giftcard_sender;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CloseDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {

    public static final CloseDialogAction instance = new CloseDialogAction();

    CloseDialogAction() {
        // 1 is the arity passed to Kotlin's Lambda base class, matching the single Dialog
        // parameter of Function1.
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
