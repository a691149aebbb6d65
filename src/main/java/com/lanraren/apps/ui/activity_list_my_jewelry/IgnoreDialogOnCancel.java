/*
 * A stateless single-instance callback that accepts a Dialog, does nothing and returns Unit.
 * ListMyJewelryActivity passes it to showInformationDialog.
 */
package com.lanraren.apps.ui.activity_list_my_jewelry;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreDialogOnCancel extends Lambda implements Function1 {

    public static final IgnoreDialogOnCancel INSTANCE = new IgnoreDialogOnCancel();

    IgnoreDialogOnCancel() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ignore((Dialog) obj);
        return Unit.INSTANCE;
    }

    /**
     * Takes no action, so the dialog stays as it is.
     */
    public final void ignore(Dialog it) {
    }
}
