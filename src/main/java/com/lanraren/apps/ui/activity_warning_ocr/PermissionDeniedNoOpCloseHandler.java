/*
 * Kotlin function object that takes a dialog and ignores it; it is the third handler passed to the
 * camera-denied information dialog.
 */
package com.lanraren.apps.ui.activity_warning_ocr;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PermissionDeniedNoOpCloseHandler extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final PermissionDeniedNoOpCloseHandler INSTANCE = new PermissionDeniedNoOpCloseHandler();

    PermissionDeniedNoOpCloseHandler() {
        super(1);
    }

    /**
     * Does nothing, so the dialog stays as it was.
     */
    public final void ignoreDialog(Dialog it) {
        // no-op
    }

    @Override
    public Unit invoke(Dialog dialog) {
        ignoreDialog(dialog);
        return Unit.INSTANCE;
    }
}
