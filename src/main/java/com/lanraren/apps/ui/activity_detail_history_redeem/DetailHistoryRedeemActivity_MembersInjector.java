/*
 * Sets the two presenter fields of DetailHistoryRedeemActivity directly through static methods.
 * injectMembers writes nothing, so the fields are filled only through injectPresenter and
 * injectGeneralPresenter.
 */
package com.lanraren.apps.ui.activity_detail_history_redeem;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class DetailHistoryRedeemActivity_MembersInjector implements MembersInjector<DetailHistoryRedeemActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(DetailHistoryRedeemActivity instance) {
    }


    /**
     * Writes the detailHistoryRedeemPresenter field that initView and onDestroy read.
     */
    public static void injectPresenter(DetailHistoryRedeemActivity instance, DetailHistoryRedeemPresenter presenter) {
        instance.detailHistoryRedeemPresenter = presenter;
    }

    public static void injectGeneralPresenter(DetailHistoryRedeemActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
