/*
 * No-op dialog callback that showMessageDialog passes right after FinishAfterRegisterAction in
 * register mode; invoke ignores the Dialog and returns Unit, so it never finishes the screen.
 */
package com.lanraren.apps.ui.activity_update_password;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreRegisterSuccessDialogCancel extends Lambda implements Function1 {
    public static final IgnoreRegisterSuccessDialogCancel INSTANCE = new IgnoreRegisterSuccessDialogCancel();

    IgnoreRegisterSuccessDialogCancel() {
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
