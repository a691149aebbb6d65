package com.lanraren.apps.ui.activity_kartanu;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.a;

/**
 * Static setters that put the injected presenters into KartanuActivity's public fields.
 */
public final class KartanuActivityMembersInjector implements a<KartanuActivity> {

    public static void injectPresenter(KartanuActivity instance, KartanuPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectGeneralPresenter(KartanuActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
