package com.lanraren.apps.profile.edit;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_edit_profile.EditProfilePresenter;

import dagger.MembersInjector;

/**
 * Writes the presenters straight into UserFragment fields, so those fields must stay visible from
 * this package.
 */
public final class EditProfileMembersInjector implements MembersInjector<UserFragment> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(UserFragment instance) {
    }


    /**
     * Sets mEditProfilePresenter. The parameter name does not match the field it writes.
     */
    public static void injectNavigator(UserFragment instance, EditProfilePresenter navigator) {
        instance.mEditProfilePresenter = navigator;
    }

    public static void injectRouter(UserFragment instance, GeneralPresenter Router) {
        instance.mGeneralPresenter = Router;
    }

    public static void injectProfilePresenter(UserFragment instance, ProfilePresenter userPresenter) {
        instance.mUserPresenter = userPresenter;
    }

}
