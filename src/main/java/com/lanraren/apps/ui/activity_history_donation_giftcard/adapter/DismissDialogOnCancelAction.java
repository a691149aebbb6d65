/*
 * Stateless single-argument callback that dismisses the Dialog it receives, skips a null one and
 * returns Unit. The static INSTANCE is the one object every caller shares.
 */
package com.lanraren.apps.ui.activity_history_donation_giftcard.adapter;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnCancelAction extends Lambda implements Function1 {
   public static final DismissDialogOnCancelAction INSTANCE = new DismissDialogOnCancelAction();

   DismissDialogOnCancelAction() {
      super(1);
   }

   public final void dismiss(Dialog dialog) {
      if (dialog != null) {
         dialog.dismiss();
      }

   }

   @Override
   public Object invoke(Object dialog) {
      // An argument that is neither a Dialog nor null fails this cast with a ClassCastException.
      this.dismiss((Dialog) dialog);
      return Unit.INSTANCE;
   }
}
