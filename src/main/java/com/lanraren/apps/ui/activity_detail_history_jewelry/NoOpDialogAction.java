/*
 * Function1 singleton whose invoke casts its argument to Dialog, does nothing else and returns
 * Unit; showMessage passes it as the third dialog callback.
 */
package com.lanraren.apps.ui.activity_detail_history_jewelry;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda implements Function1 {
  public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();

  public final void ignoreDialog(Dialog it) {
  }

  @Override
  public Object invoke(Object it) {
    ignoreDialog((Dialog) it);
    return Unit.INSTANCE;
  }

  NoOpDialogAction() {
    super(1);
  }
}
