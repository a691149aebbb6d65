/*
 * Dagger member injector that writes the activity's two presenters straight into its fields.
 * injectMembers does nothing, so callers must use the static methods.
 */
package com.lanraren.apps.ui.activity_detail_cetak_dinar;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class DetailCetakDinarActivityInjector implements MembersInjector<DetailCetakDinarActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(DetailCetakDinarActivity instance) {
    }

    /**
     * Writes directly to the activity field, so that field cannot be private.
     */
    public static void injectDinarPresenter(
        DetailCetakDinarActivity instance,
        DetailCetakDinarPresenter detailCetakDinarPresenter
    ) {
        instance.mDetailCetakDinarPresenter = detailCetakDinarPresenter;
    }

    public static void injectGeneralPresenter(DetailCetakDinarActivity instance, GeneralPresenter generalPresenter) {
        instance.mGeneralPresenter = generalPresenter;
    }
}
