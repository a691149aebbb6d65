/*
 * A singleton Kotlin Function1 that dismisses the Dialog it receives and returns Unit. A null
 * dialog is skipped, and a non-Dialog argument fails the cast with ClassCastException.
 */
package com.lanraren.apps.gold.ui;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DialogDismissAction extends Lambda implements Function1 {
   public static final DialogDismissAction INSTANCE;

   public final void dismissDialog(Dialog dialog) {
      if (dialog != null) {
      dialog.dismiss();
      }
   }

   @Override
   public Object invoke(Object dialog) {
      this.dismissDialog((Dialog)dialog);
      return Unit.INSTANCE;
   }

   DialogDismissAction() {
      super(1);

   }

   static {
      INSTANCE = new DialogDismissAction();
   }
}
