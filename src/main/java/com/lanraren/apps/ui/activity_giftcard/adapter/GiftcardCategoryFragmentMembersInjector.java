/*
 * Dagger members injector for GiftcardCategoryFragment: injectMembers takes one GeneralPresenter
 * and one GiftcardCategoryPresenter from its providers and writes them into the fragment's public
 * fields through the static setters. Both must be set before the fragment's initView runs, since
 * it attaches itself to each presenter.
 */
package com.lanraren.apps.ui.activity_giftcard.adapter;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class GiftcardCategoryFragmentMembersInjector implements MembersInjector<GiftcardCategoryFragment> {
    private final Provider<GeneralPresenter> generalPresenterProvider;
    /**
     * Each provider is asked once per injectMembers call.
     */
    private final Provider<GiftcardCategoryPresenter> categoryPresenterProvider;

    public GiftcardCategoryFragmentMembersInjector(Provider<GeneralPresenter> generalPresenterProvider,
            Provider<GiftcardCategoryPresenter> categoryPresenterProvider) {
        this.generalPresenterProvider = generalPresenterProvider;
        this.categoryPresenterProvider = categoryPresenterProvider;
    }

    @Override
    public void injectMembers(GiftcardCategoryFragment instance) {
        injectGeneralPresenter(instance, generalPresenterProvider.get());
        injectCategoryPresenter(instance, categoryPresenterProvider.get());
    }

    public static void injectGeneralPresenter(GiftcardCategoryFragment instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }

    public static void injectCategoryPresenter(GiftcardCategoryFragment instance, GiftcardCategoryPresenter categoryPresenter) {
        instance.categoryPresenter = categoryPresenter;
    }
}
