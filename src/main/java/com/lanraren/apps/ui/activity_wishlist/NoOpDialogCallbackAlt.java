package com.lanraren.apps.ui.activity_wishlist;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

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
