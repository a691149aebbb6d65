/*
 * Dagger members injector that fills GiftcardActivity.generalPresenter: injectMembers takes one
 * presenter from the provider and hands it to the static setter, which writes the field directly.
 */
package com.lanraren.apps.ui.activity_giftcard;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class GiftcardActivityMembersInjector implements MembersInjector<GiftcardActivity> {
    private final Provider<GeneralPresenter> generalPresenterProvider;

    public GiftcardActivityMembersInjector(Provider<GeneralPresenter> generalPresenterProvider) {
        this.generalPresenterProvider = generalPresenterProvider;
    }

    @Override
    public void injectMembers(GiftcardActivity instance) {
        // get() is called on every injection; whether it yields a shared instance depends on the
        // provider's scope.
        injectGeneralPresenter(instance, generalPresenterProvider.get());
    }

    public static void injectGeneralPresenter(GiftcardActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
