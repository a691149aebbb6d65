/*
 * Function1 singleton that accepts a Dialog and does nothing with it, returning Unit. It fills the
 * third callback slot in the activity's information dialog.
 */
package com.lanraren.apps.ui.activity_staking_gold_history_detail;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogCallback extends Lambda implements Function1 {
   public static final NoOpDialogCallback instance = new NoOpDialogCallback();

   public final void ignoreDialog(Dialog dialog) {
   }

   NoOpDialogCallback() {
      super(1);
   }

   @Override
   public Object invoke(Object dialog) {
      // The cast still runs, so a non-Dialog argument throws ClassCastException.
      this.ignoreDialog((Dialog)dialog);
      return Unit.INSTANCE;
   }
}
