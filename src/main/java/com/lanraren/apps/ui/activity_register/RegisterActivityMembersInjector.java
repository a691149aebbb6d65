/*
 * Dagger members injector for RegisterActivity. Its static methods write a GeneralPresenter into
 * mGeneralPresenter and a RegisterPresenter into mRegisterPresenter, while injectMembers itself
 * sets nothing.
 */
package com.lanraren.apps.ui.activity_register;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class RegisterActivityMembersInjector implements MembersInjector<RegisterActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(RegisterActivity instance) {
    }


    public static void injectmyDialogHelper(RegisterActivity instance, GeneralPresenter myDialogHelper) {
        instance.mGeneralPresenter = myDialogHelper;
    }

    public static void injectPresenter(RegisterActivity instance,
                                       RegisterPresenter registerPresenter) {
        instance.mRegisterPresenter = registerPresenter;
    }
}
