/*
 * A shared callback, reached through INSTANCE, that dismisses the Dialog passed to it and ignores
 * null; SaverImageListActivity passes it to showInformationDialog.
 */
package com.lanraren.apps.ui.activity_image_saver;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DialogDismisser extends Lambda implements Function1 {
    public static final DialogDismisser INSTANCE = new DialogDismisser();

    DialogDismisser() {
        super(1);
    }

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object invoke(Object o) {
        // The cast runs first, so a non-Dialog argument throws ClassCastException; the result is
        // always Unit.
        dismissDialog((Dialog) o);
        return Unit.INSTANCE;
    }
}
