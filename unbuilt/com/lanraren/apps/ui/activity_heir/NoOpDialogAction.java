package com.lanraren.apps.ui.activity_heir;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Lambda;

/**
 * Callback that accepts a dialog and leaves it as it is, for slots where no action is wanted.
 */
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
      return Unit.a;
   }
}
