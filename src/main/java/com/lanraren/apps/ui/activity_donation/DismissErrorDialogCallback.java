/*
 * Singleton one-argument Kotlin callback. DonationActivity passes it as the first button callback
 * of its error information dialog. Invoking it dismisses the given dialog and skips a null one.
 */
package com.lanraren.apps.ui.activity_donation;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissErrorDialogCallback extends Lambda implements Function1 {
   public static final DismissErrorDialogCallback INSTANCE = new DismissErrorDialogCallback();

   DismissErrorDialogCallback() {
      super(1);
   }

   @Override
   public Object invoke(Object dialog) {
      this.dismissDialog((Dialog) dialog);
      return Unit.INSTANCE;
   }

   public final void dismissDialog(Dialog dialog) {
      if (dialog != null) {
         dialog.dismiss();
      }

   }
}
