package com.lanraren.apps.ui.activity_donation;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Lambda;

/**
 * Stateless empty dialog callback. The single INSTANCE is shared, and a null dialog is accepted.
 */
final class NoOpDialogCallback extends Lambda implements Function1 {
   public static final NoOpDialogCallback INSTANCE = new NoOpDialogCallback();

   NoOpDialogCallback() {
      super(1);
   }

   @Override
   public Object invoke(Object p1) {
      this.invoke((Dialog) p1);
      return Unit.INSTANCE;
   }

   public final void invoke(Dialog it) {
   }
}
