package com.lanraren.apps.ui.activity_detail_history_buy_crypto;

import com.lanraren.apps.di2.DialogHelper;

import dagger.MembersInjector;

/**
 * Dagger member injector. It assigns the field directly, so the field must stay non-private.
 */
public final class BuyCryptoHistoryDetailActivityInjector implements MembersInjector<BuyCryptoHistoryDetailActivity> {
    public static void injectGeneralPresenter(
        BuyCryptoHistoryDetailActivity instance,
        DialogHelper generalPresenter
    ) {
        instance.generalPresenter = generalPresenter;
    }
}
