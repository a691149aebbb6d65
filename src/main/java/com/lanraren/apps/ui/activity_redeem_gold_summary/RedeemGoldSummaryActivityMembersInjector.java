package com.lanraren.apps.ui.activity_redeem_gold_summary;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_redeem_gold.JewelryPresenter;

import dagger.MembersInjector;

/**
 * Field injection for RedeemGoldSummaryActivity: the general presenter and the redeem presenter that loads the cart.
 */
public final class RedeemGoldSummaryActivityMembersInjector implements MembersInjector<RedeemGoldSummaryActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(RedeemGoldSummaryActivity instance) {
    }

    public static void injectGeneralPresenter(RedeemGoldSummaryActivity instance, GeneralPresenter generalPresenter) {
        instance.mGeneralPresenter = generalPresenter;
    }

    public static void injectPresenter(RedeemGoldSummaryActivity instance, JewelryPresenter presenter) {
        instance.mRedeemGoldPresenter = presenter;
    }
}
