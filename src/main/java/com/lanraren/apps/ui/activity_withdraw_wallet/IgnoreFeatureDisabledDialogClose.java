/*
 * Holds one reusable Kotlin function whose invoke casts its argument to Dialog, passes it to an
 * empty method and returns Unit, leaving the dialog untouched; super(1) records the arity as one.
 */
package com.lanraren.apps.ui.activity_withdraw_wallet;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Second no-op dialog callback passed to the feature availability check in onResume.
 */
final class IgnoreFeatureDisabledDialogClose extends Lambda implements Function1 {

    public static final IgnoreFeatureDisabledDialogClose INSTANCE = new IgnoreFeatureDisabledDialogClose();

    public final void ignoreDialog(Dialog it) {
    }
    public Object invoke(Object dialog) {
        ignoreDialog((Dialog)dialog);
        return Unit.INSTANCE;
    }

    IgnoreFeatureDisabledDialogClose() {
        super(1);
    }
}
