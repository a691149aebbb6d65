package com.lanraren.apps.ui.activity_tnc_promo_code;

import com.lanraren.apps.di2.DialogHelper;

import dagger.MembersInjector;

public final class TnCPromoCodeActivityInjector implements MembersInjector<TnCPromoCodeActivity> {

    public static void injectGeneralPresenter(TnCPromoCodeActivity activity, DialogHelper generalPresenter) {
        activity.generalPresenter = generalPresenter;
    }

    @Override
    public void injectMembers(TnCPromoCodeActivity instance) {
        // Members are assigned through the static inject methods.
    }
}
