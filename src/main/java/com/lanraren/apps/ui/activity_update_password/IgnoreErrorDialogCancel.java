/*
 * Stateless no-op dialog callback whose bridge invoke casts its argument to Dialog and returns
 * Unit; showErrorDialog passes INSTANCE beside DismissDialogAction for non-401 errors.
 */
package com.lanraren.apps.ui.activity_update_password;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreErrorDialogCancel extends Lambda implements Function1 {
    public static final IgnoreErrorDialogCancel INSTANCE = new IgnoreErrorDialogCancel();

    IgnoreErrorDialogCancel() {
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
