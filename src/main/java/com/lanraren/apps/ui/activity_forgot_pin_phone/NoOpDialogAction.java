/*
 * Single shared Kotlin function that accepts a Dialog, does nothing and returns Unit; the activity
 * passes it as the third information-dialog callback.
 */
package com.lanraren.apps.ui.activity_forgot_pin_phone;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda implements Function1 {
   public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();

   NoOpDialogAction() {
      super(1);
   }

   public final void invoke(Dialog dialog) {
   }

   @Override
   public Object invoke(Object dialog) {
      this.invoke((Dialog) dialog);
      return Unit.INSTANCE;
   }
}
