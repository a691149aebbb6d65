/*
 * Shared, stateless dialog callback: invoke hands its argument to dismiss, which closes the dialog
 * unless it is null, and then returns Unit.
 */
package com.lanraren.apps.ui.activity_jamimas_start;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Same behaviour as DismissDialogAction, passed as the cancel callback of the message
 * dialog.
 */
final class DismissDialogOnCancelAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final DismissDialogOnCancelAction INSTANCE = new DismissDialogOnCancelAction();
    DismissDialogOnCancelAction() {
        super(1);
    }

    public final void dismiss(Dialog dialog) {
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Unit invoke(Dialog p1) {
        dismiss(p1);
        return Unit.INSTANCE;
    }
}
