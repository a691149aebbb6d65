/*
 * No-op dialog callback passed third, after ConfirmSwitchAccountAction and
 * CancelSwitchAccountAction, in the register-mode back confirmation; invoking it leaves the dialog
 * and screen untouched.
 */
package com.lanraren.apps.ui.activity_update_password;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreSwitchAccountDialogClose extends Lambda implements Function1 {
    public static final IgnoreSwitchAccountDialogClose INSTANCE = new IgnoreSwitchAccountDialogClose();

    IgnoreSwitchAccountDialogClose() {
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
