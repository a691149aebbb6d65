/*
 * Kotlin one-argument function shared through INSTANCE that accepts a Dialog and leaves it
 * untouched; invoke still casts the argument to Dialog and returns Unit.
 */
package com.lanraren.apps.ui.activity_history;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda implements Function1 {
   public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();

   @Override
   public Object invoke(Object o) {
      doNothing((Dialog) o);
      return Unit.INSTANCE;
   }

   NoOpDialogAction() {
      super(1);
   }

   public final void doNothing(Dialog dialog) {
   }
}
