/*
 * Sets the two dependency fields of FieldSaverEmergencyActivity directly: injectPresenter assigns
 * this package's own FieldSaverEmergencyPresenter, and injectHelper assigns the GeneralPresenter.
 */
package com.lanraren.apps.ui.activity_field_saver_emergency;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class FieldSaverEmergencyActivityMembersInjector implements MembersInjector<FieldSaverEmergencyActivity> {
  // Members are set through the static inject methods.
  @Override
  public void injectMembers(FieldSaverEmergencyActivity instance) {
  }

  public static void injectPresenter(
      FieldSaverEmergencyActivity instance,
      FieldSaverEmergencyPresenter presenter) {
    // A direct write with no null check; a later call overwrites the value stored here.
    instance.mFieldSaverEmergencyPresenter = presenter;
  }

  public static void injectHelper(
      FieldSaverEmergencyActivity instance,
      GeneralPresenter helper) {
    instance.mGeneralPresenter = helper;
  }
}
