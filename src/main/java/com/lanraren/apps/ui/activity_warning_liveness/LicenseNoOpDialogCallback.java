/*
 * Singleton Kotlin function that ignores its Dialog argument and returns Unit. onLicenseResult
 * passes it as the second callback of the license-failure dialog.
 */
package com.lanraren.apps.ui.activity_warning_liveness;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LicenseNoOpDialogCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final LicenseNoOpDialogCallback INSTANCE = new LicenseNoOpDialogCallback();

    LicenseNoOpDialogCallback() {
        super(1);
    }

    public final void ignoreDialog(Dialog dialogInterface) {
    }

    @Override
    public Unit invoke(Dialog dialog) {
        ignoreDialog(dialog);
        return Unit.INSTANCE;
    }
}
