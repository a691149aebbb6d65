/*
 * Sets the dependencies of FieldSaverEducationActivity by writing its fields directly:
 * injectPresenter assigns a FieldSaverEmergencyPresenter, borrowed from the emergency package, and
 * injectHelper assigns the GeneralPresenter.
 */
package com.lanraren.apps.ui.activity_field_saver_education;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyPresenter;

import dagger.MembersInjector;

public final class FieldSaverEducationActivityMembersInjector implements MembersInjector<FieldSaverEducationActivity> {
  // Members are set through the static inject methods.
  @Override
  public void injectMembers(FieldSaverEducationActivity instance) {
  }

  public static void injectPresenter(
      FieldSaverEducationActivity instance,
      FieldSaverEmergencyPresenter presenter) {
    // No check is made on the argument; whatever is passed, null included, becomes the field
    // value, and a repeat call replaces it.
    instance.mFieldSaverEmergencyPresenter = presenter;
  }

  public static void injectHelper(
      FieldSaverEducationActivity instance,
      GeneralPresenter helper) {
    instance.mGeneralPresenter = helper;
  }
}
