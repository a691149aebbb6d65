package com.lanraren.apps.ui.activity_list_article;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Lambda;

/**
 * Dialog callback that does nothing. It fills a callback slot where no action is wanted.
 */
final class IgnoreSecondDialogFunction extends Lambda implements Function1 {
    public static final IgnoreSecondDialogFunction INSTANCE = new IgnoreSecondDialogFunction();

    public final void ignore(Dialog it) {
    }

    @Override
    public Object invoke(Object p1) {
        ignore((Dialog) p1);
        return Unit.a;
    }

    IgnoreSecondDialogFunction() {
        super(1);
    }
}
