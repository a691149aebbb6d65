/*
 * Singleton one-argument Kotlin function that accepts a Dialog and leaves it alone. invoke still
 * casts the argument, so a non-Dialog throws ClassCastException, and then returns Unit.
 */
package com.lanraren.apps.ui.activity_detail_transaksi;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreDialogAction extends Lambda implements Function1 {

  public static final IgnoreDialogAction INSTANCE = new IgnoreDialogAction();

  public final void doNothing(Dialog it) {
  }

  @Override
  public Object invoke(Object dialog) {
    doNothing((Dialog) dialog);
    return Unit.INSTANCE;
  }

  IgnoreDialogAction() {
    super(1);
  }
}
