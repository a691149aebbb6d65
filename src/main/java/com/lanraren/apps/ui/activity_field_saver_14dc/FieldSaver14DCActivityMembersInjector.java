/*
 * Writes the two injected references straight into fields of FieldSaver14DCActivity:
 * injectPresenter stores a FieldSaverEmergencyPresenter, a type taken from the emergency package,
 * and injectHelper stores the GeneralPresenter.
 */
package com.lanraren.apps.ui.activity_field_saver_14dc;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyPresenter;

import dagger.MembersInjector;

public final class FieldSaver14DCActivityMembersInjector implements MembersInjector<FieldSaver14DCActivity> {
  // Members are set through the static inject methods.
  @Override
  public void injectMembers(FieldSaver14DCActivity instance) {
  }

  public static void injectPresenter(
      FieldSaver14DCActivity instance,
      FieldSaverEmergencyPresenter presenter) {
    // Plain field assignment with no null check; calling it again replaces the earlier value.
    instance.mFieldSaverEmergencyPresenter = presenter;
  }

  public static void injectHelper(
      FieldSaver14DCActivity instance,
      GeneralPresenter helper) {
    instance.mGeneralPresenter = helper;
  }
}
