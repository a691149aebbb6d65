/*
 * Kotlin function object that dismisses the dialog it receives; it is the first handler of the
 * dialog shown when the camera permission is denied.
 */
package com.lanraren.apps.ui.activity_warning_ocr;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PermissionDeniedDismissHandler extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final PermissionDeniedDismissHandler INSTANCE = new PermissionDeniedDismissHandler();

    PermissionDeniedDismissHandler() {
        super(1);
    }

    /**
     * The null check means this never throws when invoked without a dialog, only dismissing a
     * dialog that is present.
     */
    public final void dismissDialog(Dialog it) {
        if (it != null) {
            it.dismiss();
        }
    }

    @Override
    public Unit invoke(Dialog dialog) {
        PermissionDeniedDismissHandler.this.dismissDialog(dialog);
        return Unit.INSTANCE;
    }
}
