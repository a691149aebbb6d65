/*
 * First callback of the error dialog the activity shows for codes other than 401: it dismisses the
 * dialog. Unlike DeleteSuccessDismiss, a null dialog is not skipped; checkNotNull throws instead.
 */
package com.lanraren.apps.ui.activity_rekening_bank;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorDialogDismiss extends Lambda implements Function1 {
    public static final ErrorDialogDismiss INSTANCE = new ErrorDialogDismiss();

    ErrorDialogDismiss() {
        super(1);
    }

    public final void dismissDialog(Dialog dialog) {
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    @Override
    public Object invoke(Object object) {
        dismissDialog((Dialog) object);
        return Unit.INSTANCE;
    }
}
