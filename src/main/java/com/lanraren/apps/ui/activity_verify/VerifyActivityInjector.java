/*
 * Copies a GeneralPresenter and a VerifyPresenter into a VerifyActivity's fields through static
 * setters. injectMembers assigns nothing, so each static method must be called for those fields to
 * be set.
 */
package com.lanraren.apps.ui.activity_verify;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class VerifyActivityInjector implements MembersInjector<VerifyActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(VerifyActivity instance) {
    }

  public static void injectDataManager(VerifyActivity instance, GeneralPresenter dataManager) {
    instance.mGeneralPresenter = dataManager;
  }

  public static void injectPresenter(VerifyActivity instance, VerifyPresenter presenter) {
    instance.mVerifyPresenter = presenter;
  }
}
