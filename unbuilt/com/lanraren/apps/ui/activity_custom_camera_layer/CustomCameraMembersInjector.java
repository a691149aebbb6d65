package com.lanraren.apps.ui.activity_custom_camera_layer;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Writes dependencies straight into ActivityCustomCamera2 fields; injectActivityInjector sets
 * generalPresenter, not an injector.
 */
public final class CustomCameraMembersInjector implements a<ActivityCustomCamera2> {
    public static void injectPresenter(ActivityCustomCamera2 instance, CustomCameraPresenter presenter) {
        instance.customCameraPresenter = presenter;
    }

    public static void injectActivityInjector(ActivityCustomCamera2 instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
