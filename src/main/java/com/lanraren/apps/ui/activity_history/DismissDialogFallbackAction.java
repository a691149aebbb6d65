/*
 * Kotlin one-argument function shared through INSTANCE whose body matches DismissDialogAction: any
 * non-null Dialog is dismissed without checking whether it is showing, null is ignored, and invoke
 * returns Unit.
 */
package com.lanraren.apps.ui.activity_history;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogFallbackAction extends Lambda implements Function1 {
   public static final DismissDialogFallbackAction INSTANCE = new DismissDialogFallbackAction();

   public final void dismissIfShowing(Dialog dialog) {
      if (dialog != null) {
         dialog.dismiss();
      }
   }

   @Override
   public Object invoke(Object o) {
      dismissIfShowing((Dialog) o);
      return Unit.INSTANCE;
   }

   DismissDialogFallbackAction() {
      super(1);
   }
}
