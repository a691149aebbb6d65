/*
 * Dialog callback passed to GeneralPresenter.showInformationDialog. invoke casts its argument to
 * Dialog, dismisses it unless it is null, and returns Unit. One shared instance is used.
 */
package com.lanraren.apps.ui.activity_sell_history_detail;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CloseDialogAction extends Lambda implements Function1 {
    public static final CloseDialogAction INSTANCE = new CloseDialogAction();

    public final void dismissDialog(Dialog it) {
        if (it != null) {
            it.dismiss();
        }
    }

    @Override
    public Object invoke(Object dialog) {
        dismissDialog((Dialog) dialog);
        return Unit.INSTANCE;
    }

    CloseDialogAction() {
        super(1);
    }
}
