/*
 * Stores the address presenter and the general presenter in EditListAddressActivity's
 * mAddressPresenter and mGeneralPresenter fields through static methods. injectMembers leaves the
 * instance untouched, so both static calls are needed before the activity reads those fields.
 */
package com.lanraren.apps.ui.activity_list_address.edit;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_list_address.AddressPresenter;

import dagger.MembersInjector;

public final class EditListAddressActivityMembersInjector implements MembersInjector<EditListAddressActivity> {

    // Members are set through the static inject methods.
    @Override
    public void injectMembers(EditListAddressActivity instance) {
    }

    public static void injectPresenter(EditListAddressActivity instance, AddressPresenter presenter) {
        instance.mAddressPresenter = presenter;
    }

    public static void injectGeneralPresenter(EditListAddressActivity instance, GeneralPresenter generalPresenter) {
        instance.mGeneralPresenter = generalPresenter;
    }
}
