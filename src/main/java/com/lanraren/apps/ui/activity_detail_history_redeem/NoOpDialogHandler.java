/*
 * A Kotlin one-argument callback that ignores the Dialog it receives and returns Unit. The
 * activity passes its shared INSTANCE to showInformationDialog.
 */
package com.lanraren.apps.ui.activity_detail_history_redeem;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class NoOpDialogHandler implements Function1<Dialog, Unit> {
    public static final NoOpDialogHandler INSTANCE = new NoOpDialogHandler();

    public final void ignoreDialog(Dialog it) {
        // do nothing
    }

    NoOpDialogHandler() {}

    @Override
    public Unit invoke(Dialog dialog) {
        ignoreDialog(dialog);
        return Unit.INSTANCE;
    }
}
