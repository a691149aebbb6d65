/*
 * Sets SaverActivity's generalPresenter and saverPresenter through two static methods that assign
 * the fields directly; injectMembers leaves the instance untouched.
 */
package com.lanraren.apps.ui.activity_saver;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class SaverActivity_MembersInjector implements MembersInjector<SaverActivity> {
  // Members are set through the static inject methods.
  @Override
  public void injectMembers(SaverActivity instance) {
  }


  /**
   * Both fields must be visible to this package for these direct assignments.
   */
  public static void injectFirstDependency(SaverActivity instance,
      GeneralPresenter firstDependency) {
    instance.generalPresenter = firstDependency;
  }

  public static void injectSecondDependency(SaverActivity instance,
      SaverPresenter secondDependency) {
    instance.saverPresenter = secondDependency;
  }
}
