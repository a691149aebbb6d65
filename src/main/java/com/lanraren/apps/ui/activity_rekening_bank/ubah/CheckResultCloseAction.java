/*
 * Dialog callback that does nothing: invoke hands the dialog to the empty onConfirm and returns
 * Unit. UbahAkunActivity.showCheckResult passes INSTANCE as the third callback of its
 * check-message dialog.
 */
package com.lanraren.apps.ui.activity_rekening_bank.ubah;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CheckResultCloseAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final CheckResultCloseAction INSTANCE;

    public Unit invoke(Dialog dialog) {
        onConfirm(dialog);
        return Unit.INSTANCE;
    }

    public final void onConfirm(Dialog dialog) {
    }

    CheckResultCloseAction() {
        super(1);
    }

    static {
        CheckResultCloseAction checkResultCloseAction = new CheckResultCloseAction();
        INSTANCE = checkResultCloseAction;
    }
}
