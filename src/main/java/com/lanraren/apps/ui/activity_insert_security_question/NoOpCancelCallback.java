/*
 * Function object, shared through INSTANCE, that casts its argument to Dialog and returns Unit
 * without acting on it. showSuccessMessage passes it as the third dialog callback.
 */
package com.lanraren.apps.ui.activity_insert_security_question;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpCancelCallback extends Lambda implements Function1 {
    public static final NoOpCancelCallback INSTANCE = new NoOpCancelCallback();

    NoOpCancelCallback() {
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
