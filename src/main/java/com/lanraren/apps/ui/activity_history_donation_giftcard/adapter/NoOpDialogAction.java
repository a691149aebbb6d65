/*
 * Stateless one-argument Kotlin callback that ignores the dialog it receives and returns Unit; the
 * fragment passes INSTANCE as the third callback of showInformationDialog.
 */
package com.lanraren.apps.ui.activity_history_donation_giftcard.adapter;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda implements Function1 {
   public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();

   NoOpDialogAction() {
      super(1);
   }

   public final void noOp(Dialog dialog) {
   }

   @Override
   public Object invoke(Object dialog) {
      this.noOp((Dialog) dialog);
      return Unit.INSTANCE;
   }
}
