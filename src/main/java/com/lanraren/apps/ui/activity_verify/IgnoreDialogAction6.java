package com.lanraren.apps.ui.activity_verify;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog callback that does nothing. It fills a handler slot that must not react.
 */
final class IgnoreDialogAction6 extends Lambda implements Function1 {
   public static final IgnoreDialogAction6 INSTANCE = new IgnoreDialogAction6();

   IgnoreDialogAction6() {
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
