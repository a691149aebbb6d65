package com.lanraren.apps.ui.activity_buy_gold;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Static setters that fill the public presenter fields of BuyGoldActivity; those fields must stay
 * non-private.
 */
public final class BuyGoldActivityInjector implements a<BuyGoldActivity> {

    public BuyGoldActivityInjector() {

    }

    public static void injectPresenter(BuyGoldActivity instance, BuyGoldPresenter buyGoldPresenter) {
        instance.buyGoldPresenter = buyGoldPresenter;
    }

    public static void injectGeneralPresenter(BuyGoldActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
