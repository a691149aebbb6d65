/*
 * Singleton one-argument callback that does nothing. DonationActivity passes it as the last
 * callback to checkItemStatus. Invoking it casts the argument to Dialog and returns Unit.
 */
package com.lanraren.apps.ui.activity_donation;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpCancelCallback extends Lambda implements Function1 {
   public static final NoOpCancelCallback INSTANCE = new NoOpCancelCallback();

   NoOpCancelCallback() {
      super(1);
   }

   @Override
   public Object invoke(Object dialog) {
      // Null passes the cast; any non-Dialog argument throws ClassCastException.
      this.invoke((Dialog) dialog);
      return Unit.INSTANCE;
   }

   public final void invoke(Dialog dialog) {
   }
}
