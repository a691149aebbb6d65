package com.lanraren.apps.ui.activity_jamimas;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

/**
 * Plain field setters. The GeneralPresenter is stored in generalPresenter, not in a navigator field.
 */
public final class JamimasActivityMembersInjector implements MembersInjector<JamimasActivity> {
   public static void injectPresenter(JamimasActivity instance, JamimasHomePresenter presenter) {
      instance.jamimasPresenter = presenter;
   }

   public static void injectNavigator(JamimasActivity instance, GeneralPresenter navigator) {
      instance.generalPresenter = navigator;
   }

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(JamimasActivity instance) {
  }
}
