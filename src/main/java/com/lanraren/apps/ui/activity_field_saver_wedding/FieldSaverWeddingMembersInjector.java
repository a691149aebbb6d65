/*
 * Dagger members injector for FieldSaverWeddingActivity whose injectMembers does nothing; each
 * static method writes one presenter straight into a field of the given activity instance.
 */
package com.lanraren.apps.ui.activity_field_saver_wedding;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyPresenter;

import dagger.MembersInjector;

public final class FieldSaverWeddingMembersInjector implements MembersInjector<FieldSaverWeddingActivity> {
  // Members are set through the static inject methods.
  @Override
  public void injectMembers(FieldSaverWeddingActivity instance) {
  }

    /**
     * The emergency presenter goes into the wedding activity's mFieldSaverEmergencyPresenter
     * field, which must stay reachable from this package.
     */
    public static void injectFieldSaverEmergency(FieldSaverWeddingActivity instance, FieldSaverEmergencyPresenter fieldSaverEmergencyPresenter) {
        instance.mFieldSaverEmergencyPresenter = fieldSaverEmergencyPresenter;
    }

    public static void injectGeneralPresenter(FieldSaverWeddingActivity instance, GeneralPresenter generalPresenter) {
        instance.mGeneralPresenter = generalPresenter;
    }
}
