/*
 * Behaves exactly like DismissDialogAction: a shared, stateless one-argument function that
 * dismisses a non-null Dialog and returns Unit. UnggahFotoActivity passes both objects to
 * showInformationDialog, in different argument positions.
 */
package com.lanraren.apps.ui.activity_heir;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogCallback extends Lambda implements Function1 {
   public static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

   DismissDialogCallback() {
      super(1);
   }

   public final void dismissDialog(Dialog dialog) {
      if (dialog != null) {
         dialog.dismiss();
      }

   }

   @Override
   public Object invoke(Object o) {
      dismissDialog((Dialog)o);
      return Unit.INSTANCE;
   }
}
