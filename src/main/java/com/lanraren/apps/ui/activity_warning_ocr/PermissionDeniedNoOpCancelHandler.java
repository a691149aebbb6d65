/*
 * Kotlin function object that receives a dialog and does nothing with it; it is the second handler
 * of the camera-denied information dialog.
 */
package com.lanraren.apps.ui.activity_warning_ocr;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PermissionDeniedNoOpCancelHandler extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final PermissionDeniedNoOpCancelHandler INSTANCE = new PermissionDeniedNoOpCancelHandler();

    PermissionDeniedNoOpCancelHandler() {
        super(1);
    }

    public final void ignoreDialog(Dialog it) {
        // no-op
    }

    @Override
    public Unit invoke(Dialog dialog) {
        // Unlike the other handlers this calls the method without a qualifier; the result is the
        // same.
        ignoreDialog(dialog);
        return Unit.INSTANCE;
    }
}
