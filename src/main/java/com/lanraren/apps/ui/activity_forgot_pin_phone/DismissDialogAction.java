/*
 * Single shared Kotlin function object that dismisses the Dialog it receives and ignores null; the
 * generic invoke casts its argument to Dialog and returns Unit.
 */
package com.lanraren.apps.ui.activity_forgot_pin_phone;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda implements Function1 {
   public static final DismissDialogAction INSTANCE = new DismissDialogAction();

   DismissDialogAction() {
      super(1);
   }

   public final void invoke(Dialog dialog) {
      if (dialog != null) {
         dialog.dismiss();
      }
   }

   @Override
   public Object invoke(Object dialog) {
      this.invoke((Dialog) dialog);
      return Unit.INSTANCE;
   }
}
