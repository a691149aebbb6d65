/*
 * Stateless singleton that DetailHistoryJewelryActivity.showMessage passes as a Function1
 * callback. invoke casts its argument to Dialog, so an argument of any other type throws
 * ClassCastException.
 */
package com.lanraren.apps.ui.activity_detail_history_jewelry;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Dismisses the dialog, if there is one.
 */
final class DialogDismissAction extends Lambda implements Function1 {
  public static final DialogDismissAction INSTANCE = new DialogDismissAction();

  public final void dismissDialog(Dialog it) {
    if (it != null) {
      it.dismiss();
    }
  }

  @Override
  public Object invoke(Object it) {
    dismissDialog((Dialog) it);
    return Unit.INSTANCE;
  }

  DialogDismissAction() {
    super(1);
  }
}
