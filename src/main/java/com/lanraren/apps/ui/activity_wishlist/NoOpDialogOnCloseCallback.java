/*
 * Holds one shared do-nothing function of one argument: invoke hands its argument to an empty
 * method and returns Unit, so the dialog is left as it was.
 */
package com.lanraren.apps.ui.activity_wishlist;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Second do-nothing dialog callback, a separate singleton passed in another argument slot of
 * showInformationDialog.
 */
final class NoOpDialogOnCloseCallback extends Lambda implements Function1 {

    public static final NoOpDialogOnCloseCallback instance;

    NoOpDialogOnCloseCallback() {
        super(1);
    }

    static {
        NoOpDialogOnCloseCallback callback = new NoOpDialogOnCloseCallback();
        instance = callback;
    }

    public final void onDialogIgnored(Dialog dialog) {
    }

    @Override
    public Object invoke(Object dialog) {
        // The raw Function1 type lets any Object in, so this cast throws ClassCastException for
        // anything that is not a Dialog.
        this.onDialogIgnored((Dialog) dialog);
        return Unit.INSTANCE;
    }

}
