package com.lanraren.apps.ui.activity_detail_history_redeem;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Same behaviour as DismissDialogHandler; it fills the second dismiss slot of
 * showInformationDialog.
 */
final  class DismissDialogHandlerAlt implements Function1<Dialog, Unit> {
    public static final DismissDialogHandlerAlt INSTANCE = new DismissDialogHandlerAlt();

    public final void dismissDialog(@org.jetbrains.annotations.Nullable Dialog it) {
        if(it != null) {
            it.dismiss();
        }
    }

    DismissDialogHandlerAlt() {}

    @Override
    public Unit invoke(Dialog dialog) {
        dismissDialog(dialog);
        return Unit.INSTANCE;
    }
}
