package com.lanraren.apps.ui.activity_staking_gold_start;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback used in showError's information dialog. It ignores the dialog and leaves it open.
 */
final class StakingGoldStartActivity$e extends Lambda implements Function1 {
   public static final StakingGoldStartActivity$e INSTANCE = new StakingGoldStartActivity$e();

   @Override
   public Object invoke(Object o) {
      invoke((Dialog) o);
      return Unit.INSTANCE;
   }

   StakingGoldStartActivity$e() {
      super(1);
   }

   public final void invoke(Dialog dialog) {
   }
}
