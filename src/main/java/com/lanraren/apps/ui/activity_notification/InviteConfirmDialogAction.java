/*
 * Kotlin one-argument callback used as the confirm action of the restricted-access dialog that
 * ItemClickListener shows for gamification-invite items; it leaves the dialog unchanged.
 */
package com.lanraren.apps.ui.activity_notification;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InviteConfirmDialogAction extends Lambda implements Function1 {
    public static final InviteConfirmDialogAction INSTANCE = new InviteConfirmDialogAction();

    InviteConfirmDialogAction() {
        super(1);
    }

    public final void onDialogAction(Dialog dialog) {
    }

    @Override
    public Object invoke(Object o) {
        onDialogAction((Dialog) o);
        return Unit.INSTANCE;
    }
}
