package com.lanraren.apps.ui.activity_update_password;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Lambda;

/**
 * Callback that does nothing, used as a second filler argument in the update success dialog.
 */
final class EmptyDialogActionSeven extends Lambda implements Function1 {
    public static final EmptyDialogActionSeven INSTANCE = new EmptyDialogActionSeven();

    EmptyDialogActionSeven() {
        super(1);
    }

    public final void invoke(Dialog dialog) {
    }

    @Override
    public Object invoke(Object o) {
        this.invoke((Dialog) o);
        return Unit.INSTANCE;
    }
}
