/*
 * Provides one shared Kotlin function of one argument that dismisses the Dialog it gets, skipping
 * null, and returns Unit. The fragment passes it as the second callback of its dismiss-only
 * information dialog.
 */
package com.lanraren.apps.ui.activity_giftcard.history;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnCancel extends Lambda implements Function1 {
   public static final DismissDialogOnCancel INSTANCE = new DismissDialogOnCancel();

   public final void dismissDialog(Dialog dialog) {
      if (dialog != null) {
         dialog.dismiss();
      }

   }

   public Object invoke(Object dialog) {
      // The cast throws ClassCastException for any argument that is not a Dialog.
      this.dismissDialog((Dialog)dialog);
      return Unit.INSTANCE;
   }

   DismissDialogOnCancel() {
      super(1);
   }
}
