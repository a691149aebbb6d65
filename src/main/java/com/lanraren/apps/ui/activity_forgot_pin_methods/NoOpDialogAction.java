/*
 * A singleton callback that ignores its dialog and returns Unit. ForgotPinMethodsActivity passes
 * it as the third action of its information dialog, where nothing should happen.
 */
package com.lanraren.apps.ui.activity_forgot_pin_methods;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
   public static final NoOpDialogAction INSTANCE = new NoOpDialogAction();

   NoOpDialogAction() {
      super(1);
   }

   @Override
   public Unit invoke(Dialog dialog) {
      doNothing(dialog);
      return Unit.INSTANCE;
   }

   public final void doNothing(Dialog dialog) {
   }
}
