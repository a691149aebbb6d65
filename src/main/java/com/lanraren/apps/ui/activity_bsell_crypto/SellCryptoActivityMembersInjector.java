/*
 * Sets SellCryptoActivity's dependencies by writing its fields directly: injectSellHelper fills
 * mGeneralPresenter and injectSellCryptoPresenter fills mSellCryptoPresenter. injectMembers leaves
 * the instance untouched, so both fields stay unset unless the two static methods are called.
 */
package com.lanraren.apps.ui.activity_bsell_crypto;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class SellCryptoActivityMembersInjector implements MembersInjector<SellCryptoActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(SellCryptoActivity instance) {
    }

    public static void injectSellHelper(SellCryptoActivity activity, GeneralPresenter helper) {
        activity.mGeneralPresenter = helper;
    }

    public static void injectSellCryptoPresenter(SellCryptoActivity activity, SellCryptoPresenter presenter) {
        activity.mSellCryptoPresenter = presenter;
    }
}
