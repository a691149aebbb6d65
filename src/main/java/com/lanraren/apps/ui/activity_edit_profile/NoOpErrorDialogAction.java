/*
 * Singleton Kotlin Function1 that takes a Dialog, leaves it untouched and returns Unit;
 * EditProfileActivity supplies it to the information dialog shown for non-401 error messages.
 */
package com.lanraren.apps.ui.activity_edit_profile;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpErrorDialogAction extends Lambda implements Function1 {
    public static final NoOpErrorDialogAction INSTANCE = new NoOpErrorDialogAction();

    @Override
    public Object invoke(Object obj) {
        ignoreDialog((Dialog) obj);
        return Unit.INSTANCE;
    }

    NoOpErrorDialogAction() {
        super(1);
    }

    public final void ignoreDialog(Dialog it) {
    }
}
