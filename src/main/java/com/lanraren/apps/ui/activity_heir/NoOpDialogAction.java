/*
 * Shared, stateless one-argument function that ignores its Dialog and returns Unit.
 * UnggahFotoActivity passes it as the third dialog action to showInformationDialog.
 */
package com.lanraren.apps.ui.activity_heir;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda implements Function1 {
   public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();

   NoOpDialogAction() {
      super(1);
   }

   public final void noOp(Dialog dialog) {
   }

   @Override
   public Object invoke(Object o) {
      noOp((Dialog)o);
      return Unit.INSTANCE;
   }
}
