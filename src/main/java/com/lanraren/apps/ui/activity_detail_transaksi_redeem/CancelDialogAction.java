/*
 * Singleton one-argument function that takes a Dialog, does nothing with it and returns Unit;
 * handleError passes it to the information dialog as one of three callbacks.
 */
package com.lanraren.apps.ui.activity_detail_transaksi_redeem;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CancelDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final CancelDialogAction INSTANCE = new CancelDialogAction();

    CancelDialogAction() {
        super(1);
    }

    public final void cancel(Dialog d) {
    }

    @Override
    public Unit invoke(Dialog dialog) {
        cancel(dialog);
        return Unit.INSTANCE;
    }

}
