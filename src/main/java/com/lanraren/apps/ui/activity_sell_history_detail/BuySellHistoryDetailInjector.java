/*
 * Dagger member injector for BuySellHistoryDetailActivity; its static methods write the presenter
 * and general presenter straight into the activity's public fields.
 */
package com.lanraren.apps.ui.activity_sell_history_detail;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class BuySellHistoryDetailInjector implements MembersInjector<BuySellHistoryDetailActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(BuySellHistoryDetailActivity instance) {
    }

    public static void injectPresenter(BuySellHistoryDetailActivity instance, BuySellHistoryDetailPresenter presenter) {
        // Plain field assignment that replaces any presenter already set.
        instance.presenter = presenter;
    }

    public static void injectGeneralPresenter(BuySellHistoryDetailActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
