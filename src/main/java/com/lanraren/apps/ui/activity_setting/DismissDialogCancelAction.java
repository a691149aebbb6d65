/*
 * Singleton Kotlin (Dialog) -> Unit function that does the same as DismissDialogAction: it
 * dismisses a non-null dialog and returns Unit. SettingActivity passes it beside that action when
 * building its information dialog.
 */
package com.lanraren.apps.ui.activity_setting;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogCancelAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final DismissDialogCancelAction INSTANCE = new DismissDialogCancelAction();

    DismissDialogCancelAction() {
        // Arity 1 matches the single Dialog parameter of invoke.
        super(1);
    }

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Unit invoke(Dialog dialog) {
        this.dismissDialog(dialog);
        return Unit.INSTANCE;
    }
}
