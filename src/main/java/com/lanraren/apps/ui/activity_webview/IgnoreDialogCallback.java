/*
 * A shared, stateless one-argument callback that casts its argument to Dialog, does nothing with
 * it and returns Unit; WebviewActivity passes its instance as a second no-op information-dialog
 * action.
 */
package com.lanraren.apps.ui.activity_webview;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreDialogCallback extends Lambda implements Function1 {
    public static final IgnoreDialogCallback instance = new IgnoreDialogCallback();

    IgnoreDialogCallback() {
        super(1);
    }

    public final void accept(Dialog it) {
    }

    @Override
    public Object invoke(Object obj) {
        accept((Dialog) obj);
        return Unit.INSTANCE;
    }
}
