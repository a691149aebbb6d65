/*
 * Dagger member injector for ListTTActivity whose injectMembers does nothing. Each static method
 * assigns one activity field directly, and the activity's getters throw until the matching method
 * has run.
 */
package com.lanraren.apps.ui.activity_list_tt;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ListTTActivityInjector implements MembersInjector<ListTTActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ListTTActivity instance) {
    }

    public static void injectAdapter(ListTTActivity instance, TrackingAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectGeneralPresenter(ListTTActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }

    public static void injectListTTPresenter(ListTTActivity instance, ListTTPresenter listTTPresenter) {
        instance.listTTPresenter = listTTPresenter;
    }
}
