/*
 * Function1 singleton that dismisses the Dialog it receives and returns Unit. A null dialog is
 * ignored. The activity passes it to showInformationDialog alongside the other dialog callbacks.
 */
package com.lanraren.apps.ui.activity_staking_gold_history_detail;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogCallback extends Lambda implements Function1 {
   public static final DismissDialogCallback instance = new DismissDialogCallback();

   public final void dismissDialog(Dialog dialog) {
      if (dialog != null) {
         dialog.dismiss();
      }

   }

   DismissDialogCallback() {
      // Arity 1 matches the single dialog argument that invoke casts and forwards.
      super(1);
   }

   @Override
   public Object invoke(Object dialog) {
      this.dismissDialog((Dialog)dialog);
      return Unit.INSTANCE;
   }
}
