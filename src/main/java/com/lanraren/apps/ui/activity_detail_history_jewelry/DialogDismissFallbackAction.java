/*
 * Behaves the same as DialogDismissAction but is a separate singleton; showMessage passes it in
 * the callback slot right after that one. super(1) records the function's arity as one.
 */
package com.lanraren.apps.ui.activity_detail_history_jewelry;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Dismisses the dialog, if there is one.
 */
final class DialogDismissFallbackAction extends Lambda implements Function1 {
  public static final DialogDismissFallbackAction INSTANCE = new DialogDismissFallbackAction();

  public final void dismissDialog(Dialog it) {
    if (it != null) {
      it.dismiss();
    }
  }

  @Override
  public Object invoke(Object it) {
    dismissDialog((Dialog) it);
    return Unit.INSTANCE;
  }

  DialogDismissFallbackAction() {
    super(1);
  }
}
