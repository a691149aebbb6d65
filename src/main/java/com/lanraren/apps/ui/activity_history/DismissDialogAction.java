/*
 * Stateless Kotlin one-argument function, shared through INSTANCE, that dismisses the Dialog it is
 * given and ignores null; invoke casts its argument to Dialog, so other types throw
 * ClassCastException.
 */
package com.lanraren.apps.ui.activity_history;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda implements Function1 {
   public static final DismissDialogAction INSTANCE = new DismissDialogAction();

   public final void dismissDialog(Dialog dialog) {
      if (dialog != null) {
         dialog.dismiss();
      }
   }

   @Override
   public Object invoke(Object o) {
      dismissDialog((Dialog) o);
      return Unit.INSTANCE;
   }

   DismissDialogAction() {
      super(1);
   }
}
