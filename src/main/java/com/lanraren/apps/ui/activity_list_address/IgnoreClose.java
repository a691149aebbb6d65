/*
 * A single shared Kotlin Function1, passed as the close callback to showInformationDialog. invoke
 * casts its argument to Dialog, does nothing with it, and returns Unit.
 */
package com.lanraren.apps.ui.activity_list_address;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreClose extends Lambda implements Function1 {
    public static final IgnoreClose instance;

    public final void ignoreDialog(Dialog dialog) {

    }

    @Override
    public Object invoke(Object dialog) {
        ignoreDialog((Dialog) dialog);
        return Unit.INSTANCE;
    }

    IgnoreClose() {
        super(1);
    }

    static {
        instance = new IgnoreClose();
    }
}
