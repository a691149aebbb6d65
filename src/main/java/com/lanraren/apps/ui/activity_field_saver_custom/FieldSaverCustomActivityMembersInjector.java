/*
 * Fills the two dependency fields of FieldSaverCustomActivity by direct assignment:
 * injectPresenter sets the presenter type defined in the emergency package, and injectHelper sets
 * the GeneralPresenter.
 */
package com.lanraren.apps.ui.activity_field_saver_custom;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyPresenter;

import dagger.MembersInjector;

public final class FieldSaverCustomActivityMembersInjector implements MembersInjector<FieldSaverCustomActivity> {
  // Members are set through the static inject methods.
  @Override
  public void injectMembers(FieldSaverCustomActivity instance) {
  }

  public static void injectPresenter(
      FieldSaverCustomActivity instance,
      FieldSaverEmergencyPresenter presenter) {
    // The field is written as given, so a null argument is stored as null and a second call
    // overwrites the first value.
    instance.mFieldSaverEmergencyPresenter = presenter;
  }

  public static void injectHelper(
      FieldSaverCustomActivity instance,
      GeneralPresenter helper) {
    instance.mGeneralPresenter = helper;
  }
}
