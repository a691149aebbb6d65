/*
 * Stateless one-argument Kotlin callback that dismisses the dialog it receives and ignores a null
 * one; the activity passes INSTANCE as the first callback of showInformationDialog.
 */
package com.lanraren.apps.ui.activity_history_donation_giftcard;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogAction extends Lambda implements Function1 {
   public static final DismissDialogAction INSTANCE = new DismissDialogAction();

   DismissDialogAction() {
      super(1);
   }

   public final void dismissDialog(Dialog dialog) {
      if (dialog != null) {
         dialog.dismiss();
      }

   }

   @Override
   public Object invoke(Object dialog) {
      this.dismissDialog((Dialog) dialog);
      // Unit is the Kotlin void value that Function1 callers expect back.
      return Unit.INSTANCE;
   }
}
