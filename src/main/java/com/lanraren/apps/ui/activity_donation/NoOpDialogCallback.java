/*
 * Singleton one-argument callback with an empty body. It is passed as the middle callback of
 * DonationActivity's checkItemStatus call, and returns Unit once its argument is cast to Dialog.
 */
package com.lanraren.apps.ui.activity_donation;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogCallback extends Lambda implements Function1 {
   public static final NoOpDialogCallback INSTANCE = new NoOpDialogCallback();

   NoOpDialogCallback() {
      super(1);
   }

   @Override
   public Object invoke(Object dialog) {
      // The cast accepts null and throws ClassCastException for any other type.
      this.invoke((Dialog) dialog);
      return Unit.INSTANCE;
   }

   public final void invoke(Dialog it) {
   }
}
