/*
 * Puts presenters into ZakatPayActivity's fields. injectMembers does nothing, so mGeneralPresenter
 * and zakatPresenter are only filled when the two static methods are called.
 */
package com.lanraren.apps.ui.activity_zakat_pay;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ZakatPayActivityMembersInjector implements MembersInjector<ZakatPayActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ZakatPayActivity instance) {
    }

    public static void injectDependency(ZakatPayActivity instance, GeneralPresenter dependency) {
        instance.mGeneralPresenter = dependency;
    }

    public static void injectPresenter(ZakatPayActivity instance, ZakatPayPresenter presenter) {
        instance.zakatPresenter = presenter;
    }
}
