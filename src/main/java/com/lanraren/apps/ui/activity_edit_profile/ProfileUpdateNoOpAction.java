/*
 * Shared Kotlin Function1 instance that does nothing with its Dialog argument and returns Unit; it
 * is one of the callbacks EditProfileActivity.showUpdateSuccess gives its success dialog.
 */
package com.lanraren.apps.ui.activity_edit_profile;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProfileUpdateNoOpAction extends Lambda implements Function1 {
    public static final ProfileUpdateNoOpAction INSTANCE = new ProfileUpdateNoOpAction();

    @Override
    public Object invoke(Object obj) {
        ignoreDialog((Dialog) obj);
        return Unit.INSTANCE;
    }

    ProfileUpdateNoOpAction() {
        super(1);
    }

    public final void ignoreDialog(Dialog it) {
    }
}
