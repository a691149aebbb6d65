package com.lanraren.apps.ui.activity_detail_cetak_dinar;

import com.lanraren.apps.di2.DialogHelper;

import dagger.MembersInjector;

/**
 * Dagger member injector. It writes the fields directly, so both fields must stay non-private.
 */
public final class DetailCetakDinarActivityInjector implements MembersInjector<DetailCetakDinarActivity> {
    public static void injectDinarPresenter(
        DetailCetakDinarActivity instance,
        DetailCetakDinarPresenter detailCetakDinarPresenter
    ) {
        instance.detailCetakDinarPresenter = detailCetakDinarPresenter;
    }

    public static void injectGeneralPresenter(DetailCetakDinarActivity instance, DialogHelper generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
