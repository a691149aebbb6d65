/*
 * Singleton Kotlin function that ignores its Dialog argument and returns Unit. onLicenseResult
 * passes it as the third callback of the license-failure dialog, after LicenseNoOpDialogCallback.
 */
package com.lanraren.apps.ui.activity_warning_liveness;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LicenseNoOpDialogNeutralCallback extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final LicenseNoOpDialogNeutralCallback INSTANCE = new LicenseNoOpDialogNeutralCallback();

    LicenseNoOpDialogNeutralCallback() {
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
