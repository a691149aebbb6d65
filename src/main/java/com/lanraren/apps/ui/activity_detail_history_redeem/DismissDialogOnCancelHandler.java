/*
 * A typed Kotlin Function1<Dialog, Unit> that closes the dialog it receives. invoke forwards to
 * dismissDialog and returns Unit.INSTANCE; a null dialog, which the Nullable annotation allows, is
 * skipped.
 */
package com.lanraren.apps.ui.activity_detail_history_redeem;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Same behaviour as DismissDialogHandler; it fills the second dismiss slot of
 * showInformationDialog.
 */
final  class DismissDialogOnCancelHandler implements Function1<Dialog, Unit> {
    public static final DismissDialogOnCancelHandler INSTANCE = new DismissDialogOnCancelHandler();

    public final void dismissDialog(@org.jetbrains.annotations.Nullable Dialog it) {
        if(it != null) {
            it.dismiss();
        }
    }

    /**
     * Package-private, so code in this package uses the shared INSTANCE.
     */
    DismissDialogOnCancelHandler() {}

    @Override
    public Unit invoke(Dialog dialog) {
        dismissDialog(dialog);
        return Unit.INSTANCE;
    }
}
