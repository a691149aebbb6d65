/*
 * Dagger member injector for the crypto purchase detail activity. injectMembers is empty, and the
 * static method writes the general presenter straight into the activity's mGeneralPresenter field,
 * so that field cannot be private.
 */
package com.lanraren.apps.ui.activity_detail_history_buy_crypto;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class BuyCryptoHistoryDetailActivityInjector implements MembersInjector<BuyCryptoHistoryDetailActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(BuyCryptoHistoryDetailActivity instance) {
    }

    public static void injectGeneralPresenter(
        BuyCryptoHistoryDetailActivity instance,
        GeneralPresenter generalPresenter
    ) {
        instance.mGeneralPresenter = generalPresenter;
    }
}
