/*
 * Dagger members injector whose injectMembers does nothing. injectGeneralPresenter writes the
 * presenter straight into the activity's public field.
 */
package com.lanraren.apps.ui.activity_tnc_promo_code;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class TnCPromoCodeActivityInjector implements MembersInjector<TnCPromoCodeActivity> {

    public static void injectGeneralPresenter(TnCPromoCodeActivity activity, GeneralPresenter generalPresenter) {
        activity.generalPresenter = generalPresenter;
    }

    @Override
    public void injectMembers(TnCPromoCodeActivity instance) {
        // Members are assigned through the static inject methods.
    }
}
