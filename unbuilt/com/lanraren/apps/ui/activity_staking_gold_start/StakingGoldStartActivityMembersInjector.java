package com.lanraren.apps.ui.activity_staking_gold_start;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StakingGoldStartActivityMembersInjector implements a<StakingGoldStartActivity> {
  public static void injectPresenter(StakingGoldStartActivity instance,
      GoldStakingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectConfig(StakingGoldStartActivity instance, GeneralPresenter config) {
    instance.generalPresenter = config;
  }
}
