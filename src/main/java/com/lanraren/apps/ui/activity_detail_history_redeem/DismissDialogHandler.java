/*
 * A Kotlin one-argument callback that dismisses the Dialog it receives, skips null, and returns
 * Unit. The activity passes its single shared INSTANCE to showInformationDialog.
 */
package com.lanraren.apps.ui.activity_detail_history_redeem;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final  class DismissDialogHandler implements Function1<Dialog, Unit> {
    public static final DismissDialogHandler INSTANCE = new DismissDialogHandler();

    public final void dismissDialog(@org.jetbrains.annotations.Nullable Dialog it) {
        if(it != null) {
            it.dismiss();
        }
    }

    DismissDialogHandler() {}

    @Override
    public Unit invoke(Dialog dialog) {
        dismissDialog(dialog);
        return Unit.INSTANCE;
    }
}
