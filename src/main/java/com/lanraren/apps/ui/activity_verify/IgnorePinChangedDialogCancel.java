/*
 * Singleton Function1 callback that ignores the Dialog it is handed; VerifyActivity.onPinChanged
 * passes it. The Object overload casts the argument to Dialog before the empty call and returns
 * Unit.
 */
package com.lanraren.apps.ui.activity_verify;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnorePinChangedDialogCancel extends Lambda implements Function1 {
   public static final IgnorePinChangedDialogCancel INSTANCE = new IgnorePinChangedDialogCancel();

   IgnorePinChangedDialogCancel() {
      super(1);
   }

   public final void invoke(Dialog it) {
   }

   @Override
   public Unit invoke(Object dialog) {
      this.invoke((Dialog)dialog);
      return Unit.INSTANCE;
   }
}
