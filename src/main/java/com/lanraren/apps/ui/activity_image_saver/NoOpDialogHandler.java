/*
 * A shared callback that accepts a Dialog and does nothing; SaverImageListActivity passes it as
 * the third handler to showInformationDialog.
 */
package com.lanraren.apps.ui.activity_image_saver;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogHandler extends Lambda implements Function1 {
    public static final NoOpDialogHandler INSTANCE = new NoOpDialogHandler();

    NoOpDialogHandler() {
        super(1);
    }

    public final void doNothing(Dialog dialog) {
    }

    @Override
    public Object invoke(Object o) {
        // The cast still runs, so a non-Dialog argument throws before the empty body.
        doNothing((Dialog) o);
        return Unit.INSTANCE;
    }
}
