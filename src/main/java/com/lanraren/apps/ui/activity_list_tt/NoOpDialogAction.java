/*
 * Dialog callback that takes the dialog, ignores it and returns Unit. Its singleton fills the
 * third callback slot in ListTTActivity's information dialog call.
 */
package com.lanraren.apps.ui.activity_list_tt;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {

    public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();

    @Override
    public Unit invoke(Dialog dialog) {
        ignoreDialog(dialog);
        return Unit.INSTANCE;
    }

    NoOpDialogAction() {
        super(1);
    }

    public final void ignoreDialog(Dialog dialog) {
    }
}
