package com.lanraren.apps.ui.activity_bsell_gold;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class SellGoldActivityMembersInjector implements MembersInjector<SellGoldActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(SellGoldActivity instance) {
    }

    /**
     * Writes the presenter into mBuyGoldPresenter and the helper into mGeneralPresenter, so both
     * fields must stay non-private.
     */
    public static void injectSellGoldPresenter(SellGoldActivity activity, SellGoldPresenter presenter) {
        activity.mBuyGoldPresenter = presenter;
    }

    public static void injectSellHelper(SellGoldActivity activity, GeneralPresenter helper) {
        activity.mGeneralPresenter = helper;
    }
}
