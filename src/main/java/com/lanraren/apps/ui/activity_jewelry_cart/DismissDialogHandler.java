/*
 * Singleton Function1 that dismisses a dialog if it is non-null and returns Unit. CartAdapter
 * passes it as the cancel action of the wishlist confirmation.
 */
package com.lanraren.apps.ui.activity_jewelry_cart;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogHandler extends Lambda<Unit> implements Function1<Dialog, Unit> {
   public static final DismissDialogHandler INSTANCE = new DismissDialogHandler();

   DismissDialogHandler() {
      super(1);
   }

   @Override
   public Unit invoke(Dialog it) {
      if (it != null) {
         it.dismiss();
      }
      return Unit.INSTANCE;
   }
}
