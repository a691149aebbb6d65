/*
 * Dagger members injector for the activity: injectMembers does nothing, and each static method
 * assigns one presenter field directly. The activity's getters throw until both have run.
 */
package com.lanraren.apps.ui.activity_voucher_reseller;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class VoucherResellerActivityMembersInjector implements MembersInjector<VoucherResellerActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(VoucherResellerActivity instance) {
    }
    public static void injectGeneralPresenter(VoucherResellerActivity voucherResellerActivity, GeneralPresenter dialogHelper) {
        voucherResellerActivity.mGeneralPresenter = dialogHelper;
    }

    public static void injectVoucherResellerPresenter(VoucherResellerActivity voucherResellerActivity, VoucherResellerPresenter voucherResellerPresenter) {
        voucherResellerActivity.voucherResellerPresenter = voucherResellerPresenter;
    }
}
