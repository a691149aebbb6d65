/*
 * Stores injected presenters in ListArticleActivity: injectPresenter sets articlePresenter and
 * injectGeneralPresenter sets generalPresenter. injectMembers leaves the instance unchanged, so
 * both static methods must run before getArticlePresenter or getGeneralPresenter is called.
 */
package com.lanraren.apps.ui.activity_list_article;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ListArticleActivityMembersInjector implements MembersInjector<ListArticleActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ListArticleActivity instance) {
    }

    public static void injectPresenter(ListArticleActivity instance, ListArticlePresenter presenter) {
        instance.articlePresenter = presenter;
    }

    public static void injectGeneralPresenter(ListArticleActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
