/*
 * Callback that ignores its dialog, passed as the third callback of the dialog shown after a
 * deletion succeeds; the activity reuses the static INSTANCE.
 */
package com.lanraren.apps.ui.activity_rekening_bank;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeleteSuccessCancelNoOp extends Lambda implements Function1 {
    public static final DeleteSuccessCancelNoOp INSTANCE = new DeleteSuccessCancelNoOp();

    DeleteSuccessCancelNoOp() {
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
