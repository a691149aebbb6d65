/*
 * Assigns ZakatActivity's two presenter fields through static methods. injectMembers sets nothing,
 * so the activity receives its presenters only through injectGeneralPresenter and
 * injectZakatPresenter.
 */
package com.lanraren.apps.ui.activity_zakat;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ZakatActivityMembersInjector implements MembersInjector<ZakatActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ZakatActivity instance) {
    }


    public static void injectGeneralPresenter(ZakatActivity instance,
            GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }

    public static void injectZakatPresenter(ZakatActivity instance,
            ZakatPresenter presenter) {
        instance.zakatPresenter = presenter;
    }
}
