/*
 * Dagger member injector whose empty injectMembers leaves the work to injectGeneralPresenter. That
 * method writes the presenter into the activity's public generalPresenter field, which
 * getGeneralPresenter later reads.
 */
package com.lanraren.apps.ui.activity_detail_history_buy_voucher_reseller;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class DetailHistoryBuyVoucherResellerActivityInjector implements MembersInjector<DetailHistoryBuyVoucherResellerActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(DetailHistoryBuyVoucherResellerActivity instance) {
    }
    public static void injectGeneralPresenter(DetailHistoryBuyVoucherResellerActivity instance,GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
