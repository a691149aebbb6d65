/*
 * Singleton one-argument Kotlin function that dismisses the Dialog it receives, skipping null, and
 * returns Unit; ShareSaverActivity passes it to showInformationDialog as a callback.
 */
package com.lanraren.apps.ui.activity_share_saver;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CancelDialog extends Lambda implements Function1 {
    public static final CancelDialog INSTANCE = new CancelDialog();

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null)
            (dialog).dismiss();
    }

    @Override
    public Object invoke(Object value) {
        this.dismissDialog((Dialog) value);
        return Unit.INSTANCE;
    }

    /**
     * Arity 1 matches the single Dialog argument.
     */
    CancelDialog() { super(1); }
}
