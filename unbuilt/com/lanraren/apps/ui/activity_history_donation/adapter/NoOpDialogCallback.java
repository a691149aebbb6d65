package com.lanraren.apps.ui.activity_history_donation.adapter;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Lambda;

/**
 * Dialog callback that does nothing with the dialog it receives.
 */
final class NoOpDialogCallback extends Lambda implements Function1 {
    public static final NoOpDialogCallback INSTANCE = new NoOpDialogCallback();

    @Override
    public Object invoke(Object p1) {
        ignore((Dialog) p1);
        return Unit.a;
    }

    NoOpDialogCallback() {
        super(1);
    }

    /**
     * Kept empty so that this callback has no effect.
     */
    public final void ignore(Dialog it) {
    }
}
