/*
 * Shared, stateless Kotlin one-argument function that dismisses the Dialog it receives. invoke
 * casts its argument to Dialog, so any other type throws ClassCastException. A null dialog fails
 * checkNotNull before dismiss is reached, and the call returns Unit.INSTANCE.
 */
package com.lanraren.apps.ui.activity_wishlist;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DismissDialogCallback extends Lambda implements Function1 {

    public static final DismissDialogCallback instance;

    DismissDialogCallback() {
        super(1);
    }

    static {
        DismissDialogCallback callback = new DismissDialogCallback();
        instance = callback;
    }

    public final void dismissDialog(Dialog dialog) {
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    @Override
    public Object invoke(Object dialog) {
        this.dismissDialog((Dialog) dialog);
        return Unit.INSTANCE;
    }

}
