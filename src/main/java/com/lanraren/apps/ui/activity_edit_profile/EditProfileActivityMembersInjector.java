/*
 * Sets EditProfileActivity's edit-profile presenter and general presenter through the static
 * methods by direct field assignment. The injectMembers override assigns nothing, so those two
 * fields must remain reachable from this package.
 */
package com.lanraren.apps.ui.activity_edit_profile;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class EditProfileActivityMembersInjector implements MembersInjector<EditProfileActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(EditProfileActivity instance) {
    }


    public static void injectPresenter(EditProfileActivity instance, EditProfilePresenter presenter) {
        instance.mEditProfilePresenter = presenter;
    }

    public static void injectComponent(EditProfileActivity instance, GeneralPresenter generalPresenter) {
        instance.mGeneralPresenter = generalPresenter;
    }
}
