/*
 * Function object, shared through INSTANCE, that casts its argument to Dialog and returns Unit
 * without acting on it. showSuccessMessage passes it as the second dialog callback.
 */
package com.lanraren.apps.ui.activity_insert_security_question;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDismissCallback extends Lambda implements Function1 {
    public static final NoOpDismissCallback INSTANCE = new NoOpDismissCallback();

    NoOpDismissCallback() {
        super(1);
    }

    public final void doNothing(Dialog dialog) {
    }

    @Override
    public Object invoke(Object obj) {
        doNothing((Dialog) obj);
        return Unit.INSTANCE;
    }
}
