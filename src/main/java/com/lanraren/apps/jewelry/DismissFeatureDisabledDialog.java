/*
 * One-argument callback that dismisses the given dialog when it is not null; JewelryFragment
 * passes its single INSTANCE to the dialog shown when a jewelry shortcut fails the feature check.
 */
package com.lanraren.apps.jewelry;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissFeatureDisabledDialog extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final DismissFeatureDisabledDialog INSTANCE = new DismissFeatureDisabledDialog();

    DismissFeatureDisabledDialog() {
        super(1);
    }

    @Override
    public Unit invoke(Dialog dialog) {
        dismissDialog(dialog);
        return Unit.INSTANCE;
    }

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) dialog.dismiss();
    }
}
