package com.lanraren.apps.ui.activity_redeem_gold_tracking;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

/**
 * Static setters that write injected dependencies straight into the activity's fields. Those
 * fields therefore cannot be private.
 */
public final class RedeemGoldTrackingMembersInjector implements MembersInjector<RedeemGoldHistoryTrackingActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(RedeemGoldHistoryTrackingActivity instance) {
    }


    public static void injectPresenter(RedeemGoldHistoryTrackingActivity activity, RedeemGoldTrackingPresenter presenter) {
        activity.mRedeemGoldHistoryTrackingPresenter = presenter;
    }

    /**
     * The GeneralPresenter is stored in generalPresenter, whatever the parameter name says.
     */
    public static void injectFactory(RedeemGoldHistoryTrackingActivity activity, GeneralPresenter presenter) {
        activity.mGeneralPresenter = presenter;
    }
}
