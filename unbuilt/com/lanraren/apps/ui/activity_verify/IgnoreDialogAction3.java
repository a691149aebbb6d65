package com.lanraren.apps.ui.activity_verify;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Lambda;

/**
 * Dialog callback that does nothing. It fills a handler slot that must not react.
 */
final class IgnoreDialogAction3 extends Lambda implements Function1 {
   public static final IgnoreDialogAction3 INSTANCE = new IgnoreDialogAction3();

   IgnoreDialogAction3() {
      super(1);
   }

   public final void invoke(Dialog it) {
   }

   @Override
   public Unit invoke(Object dialog) {
      this.invoke((Dialog)dialog);
      return Unit.a;
   }
}
