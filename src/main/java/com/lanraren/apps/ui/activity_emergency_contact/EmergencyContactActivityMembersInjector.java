/*
 * Sets EmergencyContactActivity's emergency-contact presenter and general presenter through the
 * static methods by direct field assignment. injectMembers is empty, so the target fields must
 * stay visible within this package.
 */
package com.lanraren.apps.ui.activity_emergency_contact;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class EmergencyContactActivityMembersInjector implements MembersInjector<EmergencyContactActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(EmergencyContactActivity instance) {
    }


    public static void injectPresenter(EmergencyContactActivity instance, EmergencyContactPresenter presenter) {
        instance.mEmergencyContactPresenter = presenter;
    }

    public static void injectComponent(EmergencyContactActivity instance, GeneralPresenter generalPresenter) {
        instance.mGeneralPresenter = generalPresenter;
    }
}
