/*
 * Singleton Kotlin one-argument dialog callback whose dismissDialog body is empty. Invoking it
 * only casts the argument to Dialog, leaves the dialog untouched and returns Unit.
 */
package com.lanraren.apps.ui.activity_detail_history_topup;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpDialogCallback extends Lambda implements Function1 {
  public static final NoOpDialogCallback INSTANCE = new NoOpDialogCallback();

  @Override
  public Object invoke(Object dialog) {
    dismissDialog((Dialog) dialog);
    return Unit.INSTANCE;
  }

  NoOpDialogCallback() {
    super(1);
  }

  public final void dismissDialog(Dialog it) {
  }
}
