package com.lanraren.apps.ui.activity_giftcard;

import com.lanraren.apps.di2.DialogHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Dagger injector that fills the public generalPresenter field. Each injection takes a fresh value
 * from the provider.
 */
public final class GiftcardActivityMembersInjector implements MembersInjector<GiftcardActivity> {
    private final Provider<DialogHelper> generalPresenterProvider;

    public GiftcardActivityMembersInjector(Provider<DialogHelper> generalPresenterProvider) {
        this.generalPresenterProvider = generalPresenterProvider;
    }

    @Override
    public void injectMembers(GiftcardActivity instance) {
        injectGeneralPresenter(instance, generalPresenterProvider.get());
    }

    public static void injectGeneralPresenter(GiftcardActivity instance, DialogHelper generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
