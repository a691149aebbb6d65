package com.lanraren.apps.ui.activity_wishlist;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Lambda;

/**
 * Second do-nothing dialog callback, a separate singleton passed in another argument slot of
 * showInformationDialog.
 */
final class NoOpDialogCallbackAlt extends Lambda implements Function1 {

    public static final NoOpDialogCallbackAlt instance;

    NoOpDialogCallbackAlt() {
        super(1);
    }

    static {
        NoOpDialogCallbackAlt callback = new NoOpDialogCallbackAlt();
        instance = callback;
    }

    public final void onDialogIgnoredAlt(Dialog dialog) {
    }

    @Override
    public Object invoke(Object dialog) {
        this.onDialogIgnoredAlt((Dialog) dialog);
        return Unit.INSTANCE;
    }

}
