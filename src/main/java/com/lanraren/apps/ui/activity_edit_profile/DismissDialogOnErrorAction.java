/*
 * Singleton Kotlin Function1 that dismisses a non-null Dialog and returns Unit;
 * EditProfileActivity hands it to showInformationDialog next to DismissDialogAction for non-401
 * errors, where both behave identically.
 */
package com.lanraren.apps.ui.activity_edit_profile;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnErrorAction extends Lambda implements Function1 {
    public static final DismissDialogOnErrorAction INSTANCE = new DismissDialogOnErrorAction();

    @Override
    public Object invoke(Object obj) {
        dismissDialog((Dialog) obj);
        return Unit.INSTANCE;
    }

    DismissDialogOnErrorAction() {
        super(1);
    }

    public final void dismissDialog(Dialog it) {
        if (it != null) {
            it.dismiss();
        }
    }
}
