/*
 * Singleton Kotlin Function1 that accepts a Dialog, does nothing with it and returns Unit; it is
 * supplied as a callback to EditProfileActivity's single-argument showMessage information dialog.
 */
package com.lanraren.apps.ui.activity_edit_profile;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MessageFailNoOpAction extends Lambda implements Function1 {
    public static final MessageFailNoOpAction INSTANCE = new MessageFailNoOpAction();

    @Override
    public Object invoke(Object obj) {
        ignoreDialog((Dialog) obj);
        return Unit.INSTANCE;
    }

    MessageFailNoOpAction() {
        super(1);
    }

    public final void ignoreDialog(Dialog it) {
    }
}
