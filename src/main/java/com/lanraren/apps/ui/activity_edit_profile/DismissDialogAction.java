/*
 * Singleton one-argument Kotlin function that dismisses the Dialog it receives, skipping null, and
 * returns Unit; EditProfileActivity passes it to showInformationDialog for non-401 error messages.
 */
package com.lanraren.apps.ui.activity_edit_profile;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda implements Function1 {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    @Override
    public Object invoke(Object obj) {
        dismissDialog((Dialog) obj);
        return Unit.INSTANCE;
    }

    DismissDialogAction() {
        super(1);
    }

    public final void dismissDialog(Dialog it) {
        if (it != null) {
            it.dismiss();
        }
    }
}
