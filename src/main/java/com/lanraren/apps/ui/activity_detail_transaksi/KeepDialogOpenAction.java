/*
 * Singleton Kotlin callback for a Dialog whose body is empty, so the dialog is left as it is.
 * invoke casts the argument to Dialog and returns Unit, and super(1) declares arity one.
 */
package com.lanraren.apps.ui.activity_detail_transaksi;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class KeepDialogOpenAction extends Lambda implements Function1 {

  public static final KeepDialogOpenAction INSTANCE = new KeepDialogOpenAction();

  public final void doNothing(Dialog it) {
  }

  @Override
  public Object invoke(Object dialog) {
    doNothing((Dialog) dialog);
    return Unit.INSTANCE;
  }

  KeepDialogOpenAction() {
    super(1);
  }
}
