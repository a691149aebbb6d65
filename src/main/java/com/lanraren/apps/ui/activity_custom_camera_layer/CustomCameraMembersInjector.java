/*
 * Wires dependencies into ActivityCustomCamera2 by assigning its fields directly through two
 * static methods. injectMembers assigns nothing, so customCameraPresenter and generalPresenter are
 * set only when callers invoke those static methods.
 */
package com.lanraren.apps.ui.activity_custom_camera_layer;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class CustomCameraMembersInjector implements MembersInjector<ActivityCustomCamera2> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ActivityCustomCamera2 instance) {
    }
    public static void injectPresenter(ActivityCustomCamera2 instance, CustomCameraPresenter presenter) {
        instance.customCameraPresenter = presenter;
    }

    public static void injectActivityInjector(ActivityCustomCamera2 instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
