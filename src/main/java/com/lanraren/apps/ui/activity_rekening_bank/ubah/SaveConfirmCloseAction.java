/*
 * No-op Dialog callback: invoke forwards to the empty onConfirm and returns Unit. UbahAkunActivity
 * passes INSTANCE as the third callback of the dialog that asks for confirmation before saving.
 */
package com.lanraren.apps.ui.activity_rekening_bank.ubah;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SaveConfirmCloseAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final SaveConfirmCloseAction INSTANCE;

    public Unit invoke(Dialog dialog) {
        onConfirm(dialog);
        return Unit.INSTANCE;
    }

    public final void onConfirm(Dialog dialog) {
    }

    SaveConfirmCloseAction() {
        super(1);
    }

    static {
        SaveConfirmCloseAction saveConfirmCloseAction = new SaveConfirmCloseAction();
        INSTANCE = saveConfirmCloseAction;
    }
}
