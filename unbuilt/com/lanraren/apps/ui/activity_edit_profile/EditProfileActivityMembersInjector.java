package com.lanraren.apps.ui.activity_edit_profile;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Each static method writes one injected field straight into the edit-profile activity.
 */
public final class EditProfileActivityMembersInjector implements a<EditProfileActivity> {

    public static void injectPresenter(EditProfileActivity instance, EditProfilePresenter presenter) {
        instance.mEditProfilePresenter = presenter;
    }

    public static void injectComponent(EditProfileActivity instance, GeneralPresenter generalPresenter) {
        instance.mGeneralPresenter = generalPresenter;
    }
}
