/*
 * Behaves like DismissDialogAction, as one shared Kotlin function that dismisses a non-null Dialog
 * and returns Unit; the activity passes it to showInformationDialog right after
 * DismissDialogAction.
 */
package com.lanraren.apps.ui.activity_forgot_pin_phone;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnCloseAction extends Lambda implements Function1 {
   public static final DismissDialogOnCloseAction INSTANCE = new DismissDialogOnCloseAction();

   DismissDialogOnCloseAction() {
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
