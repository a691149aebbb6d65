/*
 * Shared stateless callback that dismisses the dialog it is given and returns Unit.
 * ChangePinActivity passes it to showInformationDialog. A null dialog is skipped.
 */
package com.lanraren.apps.ui.activity_change_pin;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialog extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final DismissDialog INSTANCE = new DismissDialog();

    DismissDialog() {
        super(1);
    }

    public final void dismiss(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Unit invoke(Dialog dialog) {
        dismiss(dialog);
        return Unit.INSTANCE;
    }
}
