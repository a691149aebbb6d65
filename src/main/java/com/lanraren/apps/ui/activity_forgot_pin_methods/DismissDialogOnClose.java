/*
 * A stateless singleton callback that dismisses a non-null dialog and returns Unit.
 * ForgotPinMethodsActivity passes it as the second action of its information dialog.
 */
package com.lanraren.apps.ui.activity_forgot_pin_methods;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnClose extends Lambda<Unit> implements Function1<Dialog, Unit> {
   public static final DismissDialogOnClose INSTANCE = new DismissDialogOnClose();

   DismissDialogOnClose() {
      super(1);
   }

   /**
    * A null dialog is skipped, so no exception is thrown.
    */
   public final void dismissDialog(Dialog dialog) {
      if (dialog != null) {
         dialog.dismiss();
      }

   }

   @Override
   public Unit invoke(Dialog dialog) {
      dismissDialog(dialog);
      return Unit.INSTANCE;
   }
}
