/*
 * A single shared Kotlin Function1, passed as the cancel callback to showInformationDialog. invoke
 * casts its argument to Dialog, dismisses it when it is non-null, and returns Unit.
 */
package com.lanraren.apps.ui.activity_list_address;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissOnCancel extends Lambda implements Function1 {
    /**
     * This is created once in the static block and reused for every dialog.
     */
    public static final DismissOnCancel instance;

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object invoke(Object dialog) {
        dismissDialog((Dialog) dialog);
        return Unit.INSTANCE;
    }

    DismissOnCancel() {
        super(1);
    }

    static {
        instance = new DismissOnCancel();
    }
}
