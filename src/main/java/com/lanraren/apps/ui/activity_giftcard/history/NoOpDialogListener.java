/*
 * Provides one shared Kotlin function of one argument that casts its argument to Dialog, ignores
 * it and returns Unit. The fragment passes it as the third callback of the reload dialog.
 */
package com.lanraren.apps.ui.activity_giftcard.history;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogListener extends Lambda implements Function1 {
   public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

   public Object invoke(Object dialog) {
      this.invoke((Dialog)dialog);
      return Unit.INSTANCE;
   }

   public final void invoke(Dialog it) {
   }

   NoOpDialogListener() {
      super(1);
   }
}
