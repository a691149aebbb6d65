/*
 * Gives one shared Kotlin function of one argument that takes a Dialog, does nothing with it and
 * returns Unit; the raw Function1 type means invoke casts whatever it gets to Dialog.
 */
package com.lanraren.apps.ui.activity_withdraw_wallet;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * No-op dialog callback passed to the feature availability check in onResume.
 */
final class IgnoreFeatureDisabledDialogCancel extends Lambda implements Function1 {

    public final void ignoreDialog(Dialog it) {
    }
    public Object invoke(Object dialog) {
        ignoreDialog((Dialog)dialog);
        return Unit.INSTANCE;
    }

    public static final IgnoreFeatureDisabledDialogCancel INSTANCE = new IgnoreFeatureDisabledDialogCancel();

    IgnoreFeatureDisabledDialogCancel() {
        super(1);
    }
}
