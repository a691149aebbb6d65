/*
 * Kotlin one-argument function object used by GiftcardCategoryFragment's information dialog:
 * invoke casts its argument to Dialog, dismisses it unless it is null, and returns Unit.
 */
package com.lanraren.apps.ui.activity_giftcard.adapter;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoryDismissHandler extends Lambda implements Function1 {
    public static final CategoryDismissHandler INSTANCE = new CategoryDismissHandler();

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public Object invoke(Object dialog) {
        this.dismissDialog((Dialog) dialog);
        return Unit.INSTANCE;
    }

    CategoryDismissHandler() {
        // Arity 1 matches invoke's single argument.
        super(1);
    }
}
