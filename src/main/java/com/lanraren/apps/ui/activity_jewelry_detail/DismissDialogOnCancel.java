/*
 * A one-argument Kotlin function object, shared through the static instance e, that dismisses the
 * Dialog it is invoked with. A null dialog is ignored, and the call still returns Unit.
 */
package com.lanraren.apps.ui.activity_jewelry_detail;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnCancel extends Lambda implements Function1 {
  public static final DismissDialogOnCancel e;
  
  DismissDialogOnCancel() {
    super(1);
  }
  
  static {
    e = new DismissDialogOnCancel();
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
