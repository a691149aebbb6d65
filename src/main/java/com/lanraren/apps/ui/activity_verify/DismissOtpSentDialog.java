/*
 * Singleton Function1 callback, passed by VerifyActivity.showOtpSentMessage, that dismisses the
 * Dialog it gets and skips null. The Object overload casts to Dialog before delegating, then
 * returns Unit.
 */
package com.lanraren.apps.ui.activity_verify;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissOtpSentDialog extends Lambda implements Function1 {
   public static final DismissOtpSentDialog INSTANCE = new DismissOtpSentDialog();

   DismissOtpSentDialog() {
      super(1);
   }

   public final void invoke(Dialog it) {
      if (it != null) {
         it.dismiss();
      }

   }

   @Override
   public Unit invoke(Object dialog) {
      this.invoke((Dialog)dialog);
      return Unit.INSTANCE;
   }
}
