/*
 * Dagger member injector for ChangePinActivity whose injectMembers leaves the instance untouched;
 * the two static methods each assign one presenter, general or PIN-change, straight into the
 * activity's field without any checks.
 */
package com.lanraren.apps.ui.activity_change_pin;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ChangePinActivityMembersInjector implements MembersInjector<ChangePinActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ChangePinActivity instance) {
    }


    public static void injectGeneralPresenter(ChangePinActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }

    public static void injectChangePinPresenter(ChangePinActivity instance, ChangePinPresenter changePinPresenter) {
        instance.changePinPresenter = changePinPresenter;
    }
}
