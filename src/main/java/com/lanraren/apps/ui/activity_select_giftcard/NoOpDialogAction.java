/*
 * Provides one shared Kotlin function object that takes a Dialog, ignores it and returns Unit. It
 * is the third dialog callback in the activity's information dialog.
 */
package com.lanraren.apps.ui.activity_select_giftcard;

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
   public final Unit invoke(Dialog it) {
      // no-op
      return Unit.INSTANCE;
   }
}
