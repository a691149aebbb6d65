/*
 * Provides one shared Kotlin function of one argument that dismisses the given Dialog when it is
 * not null and returns Unit. The fragment passes it as the first callback of its dismiss-only
 * information dialog.
 */
package com.lanraren.apps.ui.activity_giftcard.history;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnClick extends Lambda implements Function1 {
   public static final DismissDialogOnClick INSTANCE = new DismissDialogOnClick();

   public final void dismissDialog(Dialog dialog) {
      if (dialog != null) {
         dialog.dismiss();
      }

   }

   public Object invoke(Object dialog) {
      // Unit is returned so this object fits anywhere a function from Dialog to Unit is expected.
      this.dismissDialog((Dialog)dialog);
      return Unit.INSTANCE;
   }

   DismissDialogOnClick() {
      super(1);
   }
}
