/*
 * Stateless no-op dialog callback, the third callback in showMessageDialog's register branch; its
 * bridge invoke casts to Dialog, does nothing and returns Unit as Function1 requires.
 */
package com.lanraren.apps.ui.activity_update_password;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreRegisterSuccessDialogClose extends Lambda implements Function1 {
    public static final IgnoreRegisterSuccessDialogClose INSTANCE = new IgnoreRegisterSuccessDialogClose();

    IgnoreRegisterSuccessDialogClose() {
        super(1);
    }

    public final void invoke(Dialog dialog) {
    }

    @Override
    public Object invoke(Object o) {
        this.invoke((Dialog) o);
        return Unit.INSTANCE;
    }
}
