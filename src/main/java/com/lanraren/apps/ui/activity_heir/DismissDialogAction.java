/*
 * Stateless Kotlin function object shared through INSTANCE. It dismisses the Dialog it is given,
 * ignores null, and returns Unit. UnggahFotoActivity passes it to showInformationDialog.
 */
package com.lanraren.apps.ui.activity_heir;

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
   public Object invoke(Object o) {
      dismissDialog((Dialog)o);
      return Unit.INSTANCE;
   }
}
