/*
 * Function1 singleton with the same behaviour as DismissDialogCallback: it dismisses any non-null
 * Dialog passed in and returns Unit. The activity hands both singletons to showInformationDialog.
 */
package com.lanraren.apps.ui.activity_staking_gold_history_detail;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogHandler extends Lambda implements Function1 {
   public static final DismissDialogHandler instance = new DismissDialogHandler();

   public final void dismissDialog(Dialog dialog) {
      if (dialog != null) {
         dialog.dismiss();
      }

   }

   DismissDialogHandler() {
      // Arity 1 matches the one dialog argument that invoke receives.
      super(1);
   }

   @Override
   public Object invoke(Object dialog) {
      this.dismissDialog((Dialog)dialog);
      return Unit.INSTANCE;
   }
}
