package com.lanraren.apps.ui.activity_withdraw_wallet;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Does nothing with its dialog. It is used as one of the alert actions in showMessage.
 */
final class NoOpDialogActionF extends Lambda implements Function1 {
    public static final com.lanraren.apps.ui.activity_withdraw_wallet.NoOpDialogActionF INSTANCE = new com.lanraren.apps.ui.activity_withdraw_wallet.NoOpDialogActionF();
    public final void ignoreDialogF(Dialog it) {
    }
    public Object invoke(Object dialog) {
        ignoreDialogF((Dialog)dialog);
        return Unit.INSTANCE;
    }

    NoOpDialogActionF() {
        super(1);
    }
}
