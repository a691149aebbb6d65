/*
 * Kotlin one-argument function object that casts its argument to Dialog and does nothing else,
 * returning Unit; GiftcardCategoryFragment supplies INSTANCE as the dialog callback that takes no
 * action.
 */
package com.lanraren.apps.ui.activity_giftcard.adapter;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoryNoOpHandler extends Lambda implements Function1 {
    public static final CategoryNoOpHandler INSTANCE = new CategoryNoOpHandler();

    @Override
    public Object invoke(Object dialog) {
        this.doNothing((Dialog) dialog);
        return Unit.INSTANCE;
    }

    CategoryNoOpHandler() {
        super(1);
    }

    public final void doNothing(Dialog dialog) {
    }
}
