package com.lanraren.apps.ui.activity_list_article;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Lambda;

/**
 * Dialog callback that does nothing. It fills another callback slot where no action is wanted.
 */
final class IgnoreThirdDialogFunction extends Lambda implements Function1 {
    public static final IgnoreThirdDialogFunction INSTANCE = new IgnoreThirdDialogFunction();

    public final void ignore(Dialog it) {
    }

    @Override
    public Object invoke(Object p1) {
        ignore((Dialog) p1);
        return Unit.a;
    }

    IgnoreThirdDialogFunction() {
        super(1);
    }
}
