package com.lanraren.apps.ui.activity_staking_gold_start;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback used in showError's information dialog. It dismisses the given dialog and ignores null.
 */
final class StakingGoldStartActivity$c extends Lambda implements Function1 {
   public static final StakingGoldStartActivity$c INSTANCE = new StakingGoldStartActivity$c();

   StakingGoldStartActivity$c() {
      super(1);
   }

   public final void invoke(Dialog dialog) {
      if (dialog != null) {
         dialog.dismiss();
      }

   }

   @Override
   public Object invoke(Object o) {
      invoke((Dialog) o);
      return Unit.INSTANCE;
   }
}
