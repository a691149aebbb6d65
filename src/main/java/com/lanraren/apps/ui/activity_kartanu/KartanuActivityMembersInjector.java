/*
 * Dagger members injector for KartanuActivity. Its injectMembers override does nothing, so the
 * presenter and generalPresenter fields are filled only when generated code calls the two static
 * inject methods.
 */
package com.lanraren.apps.ui.activity_kartanu;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class KartanuActivityMembersInjector implements MembersInjector<KartanuActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(KartanuActivity instance) {
    }


    public static void injectPresenter(KartanuActivity instance, KartanuPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectGeneralPresenter(KartanuActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
