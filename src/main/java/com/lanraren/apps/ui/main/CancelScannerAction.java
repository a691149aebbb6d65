/*
 * Kotlin Function1 singleton that ignores its Dialog argument and returns Unit. MainActivity
 * passes it to the information dialog that appears when the scanner permission is denied, after
 * DismissScannerAction.
 */
package com.lanraren.apps.ui.main;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CancelScannerAction extends Lambda implements Function1 {
    public static final CancelScannerAction INSTANCE = new CancelScannerAction();

    CancelScannerAction() {
        super(1);
    }

    public final void ignore(Dialog dialog) {
    }

    @Override
    public Object invoke(Object dialog) {
        ignore((Dialog) dialog);
        return Unit.INSTANCE;
    }
}
