/*
 * One-argument Kotlin function object that accepts a Dialog, does nothing and returns Unit;
 * showError passes its shared INSTANCE to showInformationDialog.
 */
package com.lanraren.apps.ui.activity_list_article;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreDialogOnCancelFunction extends Lambda implements Function1 {
    public static final IgnoreDialogOnCancelFunction INSTANCE = new IgnoreDialogOnCancelFunction();

    public final void ignore(Dialog it) {
    }

    @Override
    public Object invoke(Object p1) {
        ignore((Dialog) p1);
        return Unit.INSTANCE;
    }

    IgnoreDialogOnCancelFunction() {
        super(1);
    }
}
