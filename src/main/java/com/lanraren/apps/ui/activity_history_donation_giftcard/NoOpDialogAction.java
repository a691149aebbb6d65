/*
 * Stateless one-argument Kotlin callback that ignores the dialog it receives and returns Unit; the
 * activity passes INSTANCE as the third callback of showInformationDialog.
 */
package com.lanraren.apps.ui.activity_history_donation_giftcard;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda implements Function1 {
   public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();

   NoOpDialogAction() {
      super(1);
   }

   public final void ignoreDialog(Dialog dialog) {
   }

   @Override
   public Object invoke(Object dialog) {
      // The cast still runs, so a non-Dialog argument throws before the empty body.
      this.ignoreDialog((Dialog) dialog);
      return Unit.INSTANCE;
   }
}
