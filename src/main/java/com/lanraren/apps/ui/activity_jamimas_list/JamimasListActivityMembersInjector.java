/*
 * Static setters put the list presenter and the general presenter into JamimasListActivity's
 * fields; injectMembers sets nothing, so callers must use the static methods.
 */
package com.lanraren.apps.ui.activity_jamimas_list;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class JamimasListActivityMembersInjector implements MembersInjector<JamimasListActivity> {
   public static void injectPresenter(JamimasListActivity instance, JamimasListPresenter presenter) {
      instance.jamimasListPresenter = presenter;
   }

   public static void injectNavigator(JamimasListActivity instance, GeneralPresenter navigator) {
      instance.generalPresenter = navigator;
   }

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(JamimasListActivity instance) {
  }
}
