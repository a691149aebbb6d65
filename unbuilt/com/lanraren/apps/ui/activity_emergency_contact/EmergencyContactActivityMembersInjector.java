package com.lanraren.apps.ui.activity_emergency_contact;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Each static method writes one injected field straight into the emergency contact activity.
 */
public final class EmergencyContactActivityMembersInjector implements a<EmergencyContactActivity> {

    public static void injectPresenter(EmergencyContactActivity instance, EmergencyContactPresenter presenter) {
        instance.mEmergencyContactPresenter = presenter;
    }

    public static void injectComponent(EmergencyContactActivity instance, GeneralPresenter generalPresenter) {
        instance.mGeneralPresenter = generalPresenter;
    }
}
