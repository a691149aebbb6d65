package com.lanraren.apps.ui.activity_donation;

import android.app.Dialog;

import l.Unit;
import l.i0.c.Function1;
import l.i0.d.Lambda;

/**
 * Shared stateless callback that dismisses the dialog it receives. A null dialog is ignored.
 */
final class DismissErrorDialogCallback extends Lambda implements Function1 {
   public static final DismissErrorDialogCallback INSTANCE = new DismissErrorDialogCallback();

   DismissErrorDialogCallback() {
      super(1);
   }

   @Override
   public Object invoke(Object p1) {
      this.dismissDialog((Dialog)p1);
      return Unit.INSTANCE;
   }

   public final void dismissDialog(Dialog dialog) {
      if (dialog != null) {
         dialog.dismiss();
      }

   }
}
