/*
 * Kotlin function object shared through INSTANCE that ignores the Dialog it receives; invoke still
 * casts to Dialog, so null passes and any other type throws.
 */
package com.lanraren.apps.ui.activity_kartanu;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreErrorDialogClose extends Lambda implements Function1 {
    public static final IgnoreErrorDialogClose INSTANCE = new IgnoreErrorDialogClose();

    IgnoreErrorDialogClose() {
        super(1);
    }

    public final void doNothing(Dialog dialog) {
    }

    @Override
    public Object invoke(Object o) {
        doNothing((Dialog) o);
        return Unit.INSTANCE;
    }
}
