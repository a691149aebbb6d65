/*
 * Assigns the two presenters to AddressActivity's public fields through static methods.
 * injectMembers itself does nothing, so the fields are filled only when injectPresenter and
 * injectGeneralPresenter are called.
 */
package com.lanraren.apps.ui.activity_address;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class AddressActivityMembersInjector implements MembersInjector<AddressActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(AddressActivity instance) {
    }

    public static void injectPresenter(AddressActivity instance, AddressPresenter presenter) {
        instance.addressPresenter = presenter;
    }

    public static void injectGeneralPresenter(AddressActivity instance, GeneralPresenter presenter) {
        instance.generalPresenter = presenter;
    }
}
