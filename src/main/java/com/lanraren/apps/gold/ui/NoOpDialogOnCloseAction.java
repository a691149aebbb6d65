/*
 * A singleton Kotlin Function1 for dialog close callbacks. It casts its argument to Dialog,
 * ignores it, and returns Unit. A non-Dialog argument throws ClassCastException.
 */
package com.lanraren.apps.gold.ui;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogOnCloseAction extends Lambda implements Function1 {
   public static final NoOpDialogOnCloseAction INSTANCE;

   @Override
   public Object invoke(Object dialog) {
      this.ignoreDialog((Dialog)dialog);
      return Unit.INSTANCE;
   }

   public final void ignoreDialog(Dialog it) {
   }

   NoOpDialogOnCloseAction() {
      super(1);

   }

   static {
      INSTANCE = new NoOpDialogOnCloseAction();
   }
}
