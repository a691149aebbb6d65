/*
 * Sets the two presenter fields of BuyCryptoActivity directly through static methods.
 * injectMembers changes nothing, so those fields stay unset unless injectPresenter and
 * injectActivityDependency are called.
 */
package com.lanraren.apps.ui.activity_buy_crypto;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class BuyCryptoMembersInjector implements MembersInjector<BuyCryptoActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(BuyCryptoActivity instance) {
    }


    public static void injectPresenter(BuyCryptoActivity instance, BuyCryptoPresenter presenter) {
        instance.buyCryptoPresenter = presenter;
    }

    public static void injectActivityDependency(BuyCryptoActivity instance , GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
