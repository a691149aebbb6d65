/*
 * Singleton Kotlin one-argument function that dismisses the dialog it receives. invoke casts its
 * argument to Dialog, skips null and returns Unit, and DetailTransactionActivity passes it to the
 * information dialog.
 */
package com.lanraren.apps.ui.activity_detail_transaksi;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda implements Function1 {

  public static final DismissDialogAction INSTANCE = new DismissDialogAction();

  public final void dismiss(Dialog it) {
    if (it != null) {
      it.dismiss();
    }
  }

  @Override
  public Object invoke(Object dialog) {
    dismiss((Dialog) dialog);
    return Unit.INSTANCE;
  }

  DismissDialogAction() {
    super(1);
  }
}
