/*
 * Assigns VoucherFragment's two presenters through static methods, each writing one fragment field
 * directly. injectMembers does nothing, so the fragment gets its presenters only when these static
 * methods are called.
 */
package com.lanraren.apps.voucher;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class VoucherMembersInjector implements MembersInjector<VoucherFragment> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(VoucherFragment instance) {
    }

    public static void injectGeneralPresenter(VoucherFragment instance, GeneralPresenter generalPresenter) {
        instance.mGeneralPresenter = generalPresenter;
    }

    public static void injectVoucherPresenter(VoucherFragment instance, VoucherPresenter voucherPresenter) {
        instance.mVoucherPresenter = voucherPresenter;
    }


}
