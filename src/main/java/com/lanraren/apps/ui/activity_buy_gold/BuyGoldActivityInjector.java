/*
 * Assigns the buy-gold presenter and the general presenter onto a BuyGoldActivity's public fields,
 * one static call per field. Nothing checks for null, so whatever is passed, including null, is
 * stored as is.
 */
package com.lanraren.apps.ui.activity_buy_gold;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class BuyGoldActivityInjector implements MembersInjector<BuyGoldActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(BuyGoldActivity instance) {
    }


    public BuyGoldActivityInjector() {

    }

    public static void injectPresenter(BuyGoldActivity instance, BuyGoldPresenter buyGoldPresenter) {
        instance.buyGoldPresenter = buyGoldPresenter;
    }

    public static void injectGeneralPresenter(BuyGoldActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
