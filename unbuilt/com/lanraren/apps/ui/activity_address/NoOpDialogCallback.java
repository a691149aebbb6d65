package com.lanraren.apps.ui.activity_address;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Lambda;

/**
 * Shared instance that ignores the dialog, passed where a callback is required.
 */
final class NoOpDialogCallback extends Lambda implements Function1<Dialog, Unit> {
    public static final NoOpDialogCallback INSTANCE = new NoOpDialogCallback();

    NoOpDialogCallback() {
        super(1);
    }

    public final void onDialogAction(Dialog dialog) {
    }

    @Override
    public Unit invoke(Dialog dialog) {
        onDialogAction(dialog);
        return Unit.a;
    }
}
