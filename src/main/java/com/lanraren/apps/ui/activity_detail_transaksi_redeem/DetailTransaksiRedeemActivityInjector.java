/*
 * Writes the activity's two presenter fields directly. injectMembers leaves the instance
 * untouched, so the fields get their values from the static methods, and the activity's getters
 * throw until those methods have run.
 */
package com.lanraren.apps.ui.activity_detail_transaksi_redeem;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class DetailTransaksiRedeemActivityInjector implements MembersInjector<DetailTransaksiRedeemActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(DetailTransaksiRedeemActivity instance) {
    }



    public static void injectDetailTransactionPresenter(DetailTransaksiRedeemActivity instance, DetailTransaksiRedeemPresenter detailTransactionPresenter) {
        instance.mDetailTransactionPresenter = detailTransactionPresenter;
    }

    public static void injectGeneralPresenter(DetailTransaksiRedeemActivity instance, GeneralPresenter generalPresenter) {
        instance.mGeneralPresenter = generalPresenter;
    }
}
