package com.lanraren.apps.ui.activity_tebus_bonus_emas;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TebusBonusEmasActivityMembersInjector implements a<TebusBonusEmasActivity> {
  public static void injectTebusBonusEmasPresenter(TebusBonusEmasActivity instance,
      TebusBonusEmasPresenter tebusBonusEmasPresenter) {
    instance.mTebusBonusEmasPresenter = tebusBonusEmasPresenter;
  }

  public static void injectConfig(TebusBonusEmasActivity instance,
      GeneralPresenter config) {
    instance.mGeneralPresenter = config;
  }
}
