/*
 * Provides one shared Kotlin function object that takes a Dialog, dismisses it if it is not null,
 * and returns Unit. The activity passes it to showInformationDialog.
 */
package com.lanraren.apps.ui.activity_select_giftcard;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogOnCancel extends Lambda<Unit> implements Function1<Dialog, Unit> {
   public static final DismissDialogOnCancel INSTANCE = new DismissDialogOnCancel();

   DismissDialogOnCancel() {
      super(1);
   }

   @Override
   public final Unit invoke(Dialog it) {
      if (it != null) {
         it.dismiss();
      }

      return Unit.INSTANCE;
   }
}
