/*
 * Stateless Kotlin function object reused through INSTANCE whose invoke casts its argument to
 * Dialog, ignores it and returns Unit; a non-Dialog argument throws ClassCastException.
 */
package com.lanraren.apps.ui.activity_kartanu;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreUploadMessageDialogClose extends Lambda implements Function1 {
    public static final IgnoreUploadMessageDialogClose INSTANCE = new IgnoreUploadMessageDialogClose();

    IgnoreUploadMessageDialogClose() {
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
