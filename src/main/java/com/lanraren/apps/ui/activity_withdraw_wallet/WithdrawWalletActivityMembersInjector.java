/*
 * Assigns WithdrawWalletActivity's two presenter fields through static methods. injectMembers
 * itself sets nothing, so presenters reach the activity only through injectGeneralPresenter and
 * injectWithdrawPresenter.
 */
package com.lanraren.apps.ui.activity_withdraw_wallet;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class WithdrawWalletActivityMembersInjector implements MembersInjector<WithdrawWalletActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(WithdrawWalletActivity instance) {
    }


    public static void injectGeneralPresenter(WithdrawWalletActivity instance,
            GeneralPresenter generalPresenter) {
        instance.mGeneralPresenter = generalPresenter;
    }

    public static void injectWithdrawPresenter(WithdrawWalletActivity instance,
            WithdrawWalletPresenter presenter) {
        instance.mWithdrawWalletPresenter = presenter;
    }
}
