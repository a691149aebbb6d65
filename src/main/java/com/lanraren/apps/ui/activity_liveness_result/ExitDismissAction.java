/*
 * Singleton Function1 that dismisses a non-null Dialog and returns Unit. confirmExitKycSession
 * hands it to showInformationDialog as the callback after onConfirm, next to ExitNoOpAction.
 */
package com.lanraren.apps.ui.activity_liveness_result;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ExitDismissAction extends Lambda implements Function1 {
    public static final ExitDismissAction INSTANCE =
        new ExitDismissAction();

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

    ExitDismissAction() {
        super(1);
    }
}
