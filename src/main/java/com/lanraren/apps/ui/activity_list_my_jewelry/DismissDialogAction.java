/*
 * A stateless single-instance callback that dismisses the Dialog it receives and returns Unit.
 * ListMyJewelryActivity passes it to showInformationDialog.
 */
package com.lanraren.apps.ui.activity_list_my_jewelry;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda implements Function1 {

    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    DismissDialogAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        dismiss((Dialog) obj);
        return Unit.INSTANCE;
    }

    public final void dismiss(Dialog it) {
        // A null dialog throws here instead of being skipped.
        Intrinsics.checkNotNull(it);
        it.dismiss();
    }
}
