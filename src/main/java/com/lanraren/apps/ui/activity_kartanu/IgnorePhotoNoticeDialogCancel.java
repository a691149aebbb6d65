/*
 * Stateless Kotlin function object whose invoke casts its argument to Dialog, does nothing with it
 * and returns Unit; null passes, while a non-Dialog argument throws ClassCastException.
 */
package com.lanraren.apps.ui.activity_kartanu;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnorePhotoNoticeDialogCancel extends Lambda implements Function1 {
    public static final IgnorePhotoNoticeDialogCancel INSTANCE = new IgnorePhotoNoticeDialogCancel();

    IgnorePhotoNoticeDialogCancel() {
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
