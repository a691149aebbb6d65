/*
 * Singleton one-argument callback that does nothing. It is the third callback of the verified-KTP
 * popup in DonationActivity. It casts its argument to Dialog and returns Unit.
 */
package com.lanraren.apps.ui.activity_donation;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpPopupCallback extends Lambda implements Function1 {
   public static final NoOpPopupCallback INSTANCE = new NoOpPopupCallback();

   NoOpPopupCallback() {
      super(1);
   }

   @Override
   public Object invoke(Object dialog) {
      // Null survives the cast; anything that is not a Dialog throws ClassCastException.
      this.invoke((Dialog) dialog);
      return Unit.INSTANCE;
   }

   public final void invoke(Dialog dialog) {
   }
}
