/*
 * Singleton Kotlin one-argument function that dismisses the Dialog it receives and returns Unit.
 * The activity passes it to showInformationDialog as one of its three dialog callbacks.
 */
package com.lanraren.apps.ui.activity_detail_history_topup;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissDialogCallback extends Lambda implements Function1 {
  public static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

  public final void dismissDialog(Dialog it) {
    if (it != null) {
      it.dismiss();
    }
  }

  @Override
  public Object invoke(Object dialog) {
    // The argument must be a Dialog or null, since anything else fails this cast.
    dismissDialog((Dialog) dialog);
    return Unit.INSTANCE;
  }

  DismissDialogCallback() {
    super(1);
  }
}
