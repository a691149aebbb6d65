/*
 * Dagger member injector for UpdatePasswordActivity whose instance method sets nothing; the two
 * static helpers write the activity's presenter fields directly, so those fields cannot be
 * private, and unset fields make the activity's getters throw.
 */
package com.lanraren.apps.ui.activity_update_password;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class UpdatePasswordActivityMembersInjector implements MembersInjector<UpdatePasswordActivity> {

    @Override
    public void injectMembers(UpdatePasswordActivity instance) {
        // members are set through the static inject methods below
    }

    public static void injectGeneralPresenter(UpdatePasswordActivity instance, GeneralPresenter generalPresenter) {
        instance.mGeneralPresenter = generalPresenter;
    }

    public static void injectUpdatePasswordPresenter(UpdatePasswordActivity instance, UpdatePasswordPresenter updatePasswordPresenter) {
        instance.mUpdatePasswordPresenter = updatePasswordPresenter;
    }
}
