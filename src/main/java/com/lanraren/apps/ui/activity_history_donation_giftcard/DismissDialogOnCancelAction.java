package com.lanraren.apps.ui.activity_history_donation_giftcard;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless one-argument Kotlin callback that dismisses any non-null dialog it is given; the
 * activity passes INSTANCE as the second callback of showInformationDialog.
 */
final class DismissDialogOnCancelAction extends Lambda implements Function1 {
   public static final DismissDialogOnCancelAction INSTANCE = new DismissDialogOnCancelAction();

   DismissDialogOnCancelAction() {
      super(1);
   }

   public final void dismissDialog(Dialog dialog) {
      if (dialog != null) {
         dialog.dismiss();
      }

   }

   @Override
   public Object invoke(Object dialog) {
      // The cast runs first, so a non-Dialog argument throws ClassCastException.
      this.dismissDialog((Dialog) dialog);
      return Unit.INSTANCE;
   }
}
