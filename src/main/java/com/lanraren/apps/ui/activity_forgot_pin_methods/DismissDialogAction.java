/*
 * A stateless singleton callback that dismisses the dialog it receives and ignores null.
 * ForgotPinMethodsActivity passes it as one of the actions of its information dialog.
 */
package com.lanraren.apps.ui.activity_forgot_pin_methods;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
   public static final DismissDialogAction INSTANCE = new DismissDialogAction();

   DismissDialogAction() {
      super(1);
   }

   /**
    * The null check makes a call with no dialog a harmless no-op.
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
