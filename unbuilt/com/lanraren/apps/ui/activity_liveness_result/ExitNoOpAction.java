package com.lanraren.apps.ui.activity_liveness_result;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Lambda;

/**
 * Shared action that does nothing. It is passed as the third action of the exit-confirmation
 * dialog.
 */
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
