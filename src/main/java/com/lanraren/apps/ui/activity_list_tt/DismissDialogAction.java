/*
 * Kotlin one-argument callback that dismisses the dialog it receives and does nothing when that
 * dialog is null. Its shared INSTANCE is passed as a dialog action to showInformationDialog.
 */
package com.lanraren.apps.ui.activity_list_tt;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {

    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public Unit invoke(Dialog dialog) {
        dismissDialog(dialog);
        return Unit.INSTANCE;
    }

    DismissDialogAction() {
        super(1);
    }
}
