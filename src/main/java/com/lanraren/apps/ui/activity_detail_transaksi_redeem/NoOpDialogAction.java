/*
 * Singleton one-argument dialog callback that ignores the Dialog it receives and returns Unit;
 * handleError passes it with the other two actions to the information dialog.
 */
package com.lanraren.apps.ui.activity_detail_transaksi_redeem;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();

    NoOpDialogAction() {
        super(1);
    }

    public final void noOp(Dialog d) {
    }

    @Override
    public Unit invoke(Dialog dialog) {
        noOp(dialog);
        return Unit.INSTANCE;
    }
}
