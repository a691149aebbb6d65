/*
 * Copies injected presenters into ListAddressActivity's fields through two static methods.
 * injectMembers sets nothing itself, so whatever builds the activity must call both methods before
 * those fields are read.
 */
package com.lanraren.apps.ui.activity_list_address;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ListAddressActivityMembersInjector implements MembersInjector<ListAddressActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ListAddressActivity instance) {
    }

    public static void injectPresenter(ListAddressActivity instance, AddressPresenter presenter) {
        instance.addressPresenter = presenter;
    }

    public static void injectGeneralPresenter(ListAddressActivity instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
