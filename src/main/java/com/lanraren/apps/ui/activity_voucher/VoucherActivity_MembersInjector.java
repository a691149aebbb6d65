package com.lanraren.apps.ui.activity_voucher;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

/**
 * Each static helper assigns one field on an already-built activity, so both target fields must
 * stay non-private.
 */
public final class VoucherActivity_MembersInjector implements MembersInjector<VoucherActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(VoucherActivity instance) {
    }
    public static void injectPresenter(VoucherActivity instance, VoucherPresenter presenter) {
        instance.voucherPresenter = presenter;
    }

    /**
     * Stores the GeneralPresenter in the field named generalPresenter.
     */
    public static void injectComponent(VoucherActivity instance, GeneralPresenter presenter) {
        instance.generalPresenter = presenter;
    }
}
