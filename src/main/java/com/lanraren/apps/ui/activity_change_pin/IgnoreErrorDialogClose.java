/*
 * Shared no-op callback that CreatePinActivity passes to showInformationDialog for error messages;
 * invoke casts its argument to Dialog, ignores it and returns Unit.
 */
package com.lanraren.apps.ui.activity_change_pin;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreErrorDialogClose extends Lambda implements Function1 {
    public static final IgnoreErrorDialogClose INSTANCE = new IgnoreErrorDialogClose();

    IgnoreErrorDialogClose() {
        super(1);
    }

    public final void doNothing(Dialog it) {
    }

    @Override
    public Object invoke(Object obj) {
        Dialog it = (Dialog) obj;
        doNothing(it);
        return Unit.INSTANCE;
    }
}
