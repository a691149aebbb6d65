/*
 * Singleton one-argument dialog callback that dismisses the Dialog it receives and returns Unit.
 * Given null, checkNotNull throws and no dismiss happens.
 */
package com.lanraren.apps.ui.activity_detail_transaksi_redeem;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    DismissDialogAction() {
        super(1);
    }

    public final void dismiss(Dialog d) {
        Intrinsics.checkNotNull(d);
        d.dismiss();
    }

    @Override
    public Unit invoke(Dialog dialog) {
        dismiss(dialog);
        return Unit.INSTANCE;
    }
}
