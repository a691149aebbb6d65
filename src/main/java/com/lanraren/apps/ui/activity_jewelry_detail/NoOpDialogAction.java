/*
 * A Kotlin one-argument function, shared as the static instance e, that accepts a Dialog and does
 * nothing with it. It returns Unit where a dialog callback must be supplied.
 */
package com.lanraren.apps.ui.activity_jewelry_detail;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda implements Function1 {
  public static final NoOpDialogAction e;
  
  NoOpDialogAction() {
    super(1);
  }
  
  static {
    e = new NoOpDialogAction();
  }
  
  public final void ignoreDialog(Dialog dialog) {
    return;
  }
  
  public Object invoke(Object object) {
    this.ignoreDialog((Dialog) object);
    return Unit.INSTANCE;
  }
}
