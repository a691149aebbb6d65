/*
 * Kotlin one-argument function object that casts its argument to Dialog, dismisses it and returns
 * Unit; ListArticleActivity.showError passes the shared INSTANCE to showInformationDialog. A null
 * argument throws NullPointerException.
 */
package com.lanraren.apps.ui.activity_list_article;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DismissDialogFunction extends Lambda implements Function1 {
    public static final DismissDialogFunction INSTANCE = new DismissDialogFunction();

    public final void dismiss(Dialog it) {
        Intrinsics.checkNotNull(it);
        it.dismiss();
    }

    @Override
    public Object invoke(Object dialog) {
        dismiss((Dialog) dialog);
        return Unit.INSTANCE;
    }

    DismissDialogFunction() {
        super(1);
    }
}
