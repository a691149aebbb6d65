package com.lanraren.apps.ui.activity_forgot_pin_email;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Same behaviour as DialogDismisser. A separate instance fills the second callback slot of
 * showInformationDialog.
 */
final class DialogDismisserAlt extends Lambda implements Function1 {
    public static final DialogDismisserAlt INSTANCE = new DialogDismisserAlt();

    public final void dismissDialogAlt(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    DialogDismisserAlt() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        dismissDialogAlt((Dialog) p1);
        return Unit.INSTANCE;
    }
}
