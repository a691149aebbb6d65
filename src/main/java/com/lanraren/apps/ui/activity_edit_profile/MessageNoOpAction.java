/*
 * Shared Kotlin Function1 instance that ignores the Dialog it receives and returns Unit;
 * EditProfileActivity's single-argument showMessage passes it to showInformationDialog.
 */
package com.lanraren.apps.ui.activity_edit_profile;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MessageNoOpAction extends Lambda implements Function1 {
    public static final MessageNoOpAction INSTANCE = new MessageNoOpAction();

    @Override
    public Object invoke(Object obj) {
        ignoreDialog((Dialog) obj);
        return Unit.INSTANCE;
    }

    MessageNoOpAction() {
        super(1);
    }

    public final void ignoreDialog(Dialog it) {
    }
}
