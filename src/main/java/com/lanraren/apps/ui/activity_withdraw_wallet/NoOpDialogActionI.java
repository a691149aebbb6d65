package com.lanraren.apps.ui.activity_withdraw_wallet;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Second no-op dialog callback passed to the feature availability check in onResume.
 */
final class NoOpDialogActionI extends Lambda implements Function1 {

    public static final NoOpDialogActionI INSTANCE = new NoOpDialogActionI();

    public final void ignoreDialogI(Dialog it) {
    }
    public Object invoke(Object dialog) {
        ignoreDialogI((Dialog)dialog);
        return Unit.INSTANCE;
    }

    NoOpDialogActionI() {
        super(1);
    }
}
