/*
 * Singleton Kotlin function of one Dialog argument that dismisses it when non-null and returns
 * Unit; ShareSaverActivity hands INSTANCE to showInformationDialog.
 */
package com.lanraren.apps.ui.activity_share_saver;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialog extends Lambda implements Function1 {
    public static final DismissDialog INSTANCE = new DismissDialog();

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null)
            (dialog).dismiss();
    }

    @Override
    public Object invoke(Object value) {
        // The cast runs first, so a non-Dialog argument throws ClassCastException.
        this.dismissDialog((Dialog) value);
        return Unit.INSTANCE;
    }

    DismissDialog() {
        super(1);
    }
}
