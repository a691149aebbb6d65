/*
 * Kotlin Function1 singleton that dismisses the Dialog it receives and returns Unit; a null
 * argument passes the cast and is skipped. MainActivity passes it to the information dialog shown
 * by showMessage for status codes other than 401.
 */
package com.lanraren.apps.ui.main;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CancelPendingAction extends Lambda implements Function1 {
    public static final CancelPendingAction INSTANCE = new CancelPendingAction();

    CancelPendingAction() {
        super(1);
    }

    public final void accept(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object invoke(Object dialog) {
        accept((Dialog) dialog);
        return Unit.INSTANCE;
    }
}
