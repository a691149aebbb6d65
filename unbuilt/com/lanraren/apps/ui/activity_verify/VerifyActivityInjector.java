package com.lanraren.apps.ui.activity_verify;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

public final class VerifyActivityInjector implements a<VerifyActivity> {
  /**
   * These write the fields directly, so both must stay visible within this package.
   */
  public static void injectDataManager(VerifyActivity instance, GeneralPresenter dataManager) {
    instance.generalPresenter = dataManager;
  }

  public static void injectPresenter(VerifyActivity instance, VerifyPresenter presenter) {
    instance.verifyPresenter = presenter;
  }
}
