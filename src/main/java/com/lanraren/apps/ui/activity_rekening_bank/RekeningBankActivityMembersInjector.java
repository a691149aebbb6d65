/*
 * Dagger members injector for RekeningBankActivity whose static methods write the two presenter
 * fields directly; injectMembers itself does nothing.
 */
package com.lanraren.apps.ui.activity_rekening_bank;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class RekeningBankActivityMembersInjector implements MembersInjector<RekeningBankActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(RekeningBankActivity instance) {
    }

    /**
     * Writes the field that getGeneralPresenter checks; until it is set, that getter throws.
     */
    public static void injectGeneralPresenter(RekeningBankActivity rekeningBankActivity, GeneralPresenter dialogHelper) {
        rekeningBankActivity.mGeneralPresenter = dialogHelper;
    }

    public static void injectRekeningPresenter(RekeningBankActivity rekeningBankActivity, RekeningPresenter rekeningPresenter) {
        rekeningBankActivity.mRekeningPresenter = rekeningPresenter;
    }
}
