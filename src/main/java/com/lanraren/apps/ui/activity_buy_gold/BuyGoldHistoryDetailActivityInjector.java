/*
 * Assigns the detail presenter and the general presenter onto BuyGoldHistoryDetailActivity's
 * public fields with one static call each. They must be called before onCreate uses either field,
 * because injectMembers assigns nothing.
 */
package com.lanraren.apps.ui.activity_buy_gold;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class BuyGoldHistoryDetailActivityInjector implements MembersInjector<BuyGoldHistoryDetailActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(BuyGoldHistoryDetailActivity instance) {
    }


    public BuyGoldHistoryDetailActivityInjector() {

    }

    public static void injectPresenter(BuyGoldHistoryDetailActivity instance, BuyGoldHistoryDetailPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectGeneralPresenter(BuyGoldHistoryDetailActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
