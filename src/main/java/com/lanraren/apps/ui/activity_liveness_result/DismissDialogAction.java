/*
 * Singleton callback that dismisses the Dialog it receives, skipping null, and returns Unit.
 * showMessage passes it as the second action to showInformationDialog for errors other than 401.
 */
package com.lanraren.apps.ui.activity_liveness_result;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda implements Function1 {
    public static final DismissDialogAction INSTANCE =
        new DismissDialogAction();

    public final void dismiss(Dialog it) {
        if (it != null) {
            it.dismiss();
        }
    }

    @Override
    public Object invoke(Object dialog) {
        dismiss((Dialog) dialog);
        return Unit.INSTANCE;
    }

    DismissDialogAction() {
        super(1);
    }
}
