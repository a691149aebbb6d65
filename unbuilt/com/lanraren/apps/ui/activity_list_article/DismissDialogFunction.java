package com.lanraren.apps.ui.activity_list_article;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Intrinsics;
import l.i0.d.Lambda;

/**
 * Dialog callback that closes the dialog it receives. It holds no state, so one shared instance
 * serves every caller.
 */
final class DismissDialogFunction extends Lambda implements Function1 {
    public static final DismissDialogFunction INSTANCE = new DismissDialogFunction();

    public final void dismiss(Dialog it) {
        Intrinsics.f(it);
        it.dismiss();
    }

    @Override
    public Object invoke(Object p1) {
        dismiss((Dialog) p1);
        return Unit.a;
    }

    DismissDialogFunction() {
        super(1);
    }
}
