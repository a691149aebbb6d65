package com.lanraren.apps.ui.activity_detail_history_redeem;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Writes the injected presenters straight into the activity's public fields. The activity reads
 * them after inject in onCreate, so they must be set by then.
 */
public final class DetailHistoryRedeemActivity_MembersInjector implements a<DetailHistoryRedeemActivity> {

    public static void injectPresenter(DetailHistoryRedeemActivity instance, DetailHistoryRedeemPresenter presenter) {
        instance.detailHistoryRedeemPresenter = presenter;
    }

    public static void injectGeneralPresenter(DetailHistoryRedeemActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
