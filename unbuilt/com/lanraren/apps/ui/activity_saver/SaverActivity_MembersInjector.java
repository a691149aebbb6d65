package com.lanraren.apps.ui.activity_saver;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Writes the two presenter fields on SaverActivity directly, so both fields must stay accessible
 * from this package.
 */
public final class SaverActivity_MembersInjector implements a<SaverActivity> {

  public static void injectFirstDependency(SaverActivity instance,
      GeneralPresenter firstDependency) {
    instance.generalPresenter = firstDependency;
  }

  public static void injectSecondDependency(SaverActivity instance,
      SaverPresenter secondDependency) {
    instance.saverPresenter = secondDependency;
  }
}
