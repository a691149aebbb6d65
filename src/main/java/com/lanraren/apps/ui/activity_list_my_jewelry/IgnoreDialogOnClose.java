/*
 * Shared stateless Kotlin Function1 whose invoke casts its argument to Dialog, does nothing with
 * it and returns Unit.
 */
package com.lanraren.apps.ui.activity_list_my_jewelry;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Behaves the same as IgnoreDialogOnCancel but is a separate singleton instance.
 */
final class IgnoreDialogOnClose extends Lambda implements Function1 {

    public static final IgnoreDialogOnClose INSTANCE = new IgnoreDialogOnClose();

    IgnoreDialogOnClose() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Dialog argument throws ClassCastException at this cast; null passes the cast and
        // is ignored.
        ignore((Dialog) obj);
        return Unit.INSTANCE;
    }

    public final void ignore(Dialog it) {
    }
}
