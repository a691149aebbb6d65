/*
 * Singleton Function1 that ignores the Dialog it is given and returns Unit. confirmExitKycSession
 * passes it as the last callback of the exit confirmation dialog.
 */
package com.lanraren.apps.ui.activity_liveness_result;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ExitNoOpAction extends Lambda implements Function1 {
    public static final ExitNoOpAction INSTANCE = new ExitNoOpAction();

    public final void noOp(Dialog it) {
    }

    @Override
    public Object invoke(Object dialog) {
        noOp((Dialog) dialog);
        return Unit.INSTANCE;
    }

    ExitNoOpAction() {
        super(1);
    }
}
