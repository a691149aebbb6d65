package com.lanraren.apps.ui.activity_bsell_gold;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class SellGoldActivityMembersInjector implements MembersInjector<SellGoldActivity> {
    /**
     * Writes the presenter into buyGoldPresenter and the helper into generalPresenter, so both
     * fields must stay non-private.
     */
    public static void injectSellGoldPresenter(SellGoldActivity activity, SellGoldPresenter presenter) {
        activity.mBuyGoldPresenter = presenter;
    }

    public static void injectSellHelper(SellGoldActivity activity, GeneralPresenter helper) {
        activity.mGeneralPresenter = helper;
    }
}
