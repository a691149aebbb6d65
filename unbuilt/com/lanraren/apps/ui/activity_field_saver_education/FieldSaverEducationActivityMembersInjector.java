package com.lanraren.apps.ui.activity_field_saver_education;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyPresenter;

import f.a;

/**
 * Members injector for the education screen. It writes the fields directly, so both fields must
 * stay visible to this package.
 */
public final class FieldSaverEducationActivityMembersInjector implements a<FieldSaverEducationActivity> {
  public static void injectPresenter(
      FieldSaverEducationActivity instance,
      FieldSaverEmergencyPresenter presenter) {
    instance.mFieldSaverEmergencyPresenter = presenter;
  }

  public static void injectHelper(
      FieldSaverEducationActivity instance,
      GeneralPresenter helper) {
    instance.mGeneralPresenter = helper;
  }
}
