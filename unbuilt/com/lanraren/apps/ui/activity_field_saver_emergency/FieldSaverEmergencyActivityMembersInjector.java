package com.lanraren.apps.ui.activity_field_saver_emergency;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Writes the activity's presenter and helper fields directly, so both must stay visible to this
 * package.
 */
public final class FieldSaverEmergencyActivityMembersInjector implements a<FieldSaverEmergencyActivity> {
  public static void injectPresenter(
      FieldSaverEmergencyActivity instance,
      FieldSaverEmergencyPresenter presenter) {
    instance.mFieldSaverEmergencyPresenter = presenter;
  }

  public static void injectHelper(
      FieldSaverEmergencyActivity instance,
      GeneralPresenter helper) {
    instance.mGeneralPresenter = helper;
  }
}
