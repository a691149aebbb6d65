/*
 * A Kotlin one-argument function whose single shared instance e closes the Dialog passed to invoke
 * and skips null. It returns Unit so it fits where a Function1 callback is expected.
 */
package com.lanraren.apps.ui.activity_jewelry_detail;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnClick extends Lambda implements Function1 {
  public static final DismissDialogOnClick e;
  
  DismissDialogOnClick() {
    super(1);
  }
  
  static {
    e = new DismissDialogOnClick();
  }
  
  public final void dismissDialog(Dialog dialog) {
    if (dialog != null) {
      dialog.dismiss();
      return;
    }
  }
  

  public Object invoke(Object object) {
    this.dismissDialog((Dialog) object);
    return Unit.INSTANCE;
  }
}
