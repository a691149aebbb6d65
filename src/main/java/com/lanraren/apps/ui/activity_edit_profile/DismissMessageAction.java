/*
 * Singleton Kotlin Function1 that dismisses the Dialog passed in, ignoring null, and returns Unit;
 * it serves as the dismiss action of EditProfileActivity's single-argument showMessage dialog.
 */
package com.lanraren.apps.ui.activity_edit_profile;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissMessageAction extends Lambda implements Function1 {
    public static final DismissMessageAction INSTANCE = new DismissMessageAction();

    @Override
    public Object invoke(Object obj) {
        dismissDialog((Dialog) obj);
        return Unit.INSTANCE;
    }

    DismissMessageAction() {
        super(1);
    }

    public final void dismissDialog(Dialog it) {
        if (it != null) {
            it.dismiss();
        }
    }
}
