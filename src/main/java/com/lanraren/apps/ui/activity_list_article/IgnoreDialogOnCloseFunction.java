/*
 * No-op Kotlin function object taking a Dialog and returning Unit; its shared INSTANCE is the last
 * of three dialog callbacks that showError passes to showInformationDialog.
 */
package com.lanraren.apps.ui.activity_list_article;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreDialogOnCloseFunction extends Lambda implements Function1 {
    public static final IgnoreDialogOnCloseFunction INSTANCE = new IgnoreDialogOnCloseFunction();

    public final void ignore(Dialog it) {
    }

    @Override
    public Object invoke(Object p1) {
        ignore((Dialog) p1);
        return Unit.INSTANCE;
    }

    IgnoreDialogOnCloseFunction() {
        super(1);
    }
}
