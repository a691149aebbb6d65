/*
 * Callback that ignores its dialog, passed as the second callback of the dialog shown after a
 * deletion succeeds, through the shared static INSTANCE.
 */
package com.lanraren.apps.ui.activity_rekening_bank;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeleteSuccessNoOp extends Lambda implements Function1 {
    public static final DeleteSuccessNoOp INSTANCE = new DeleteSuccessNoOp();

    DeleteSuccessNoOp() {
        super(1);
    }

    public final void ignoreDialog(Dialog dialog) {
    }

    @Override
    public Object invoke(Object object) {
        ignoreDialog((Dialog) object);
        return Unit.INSTANCE;
    }
}
