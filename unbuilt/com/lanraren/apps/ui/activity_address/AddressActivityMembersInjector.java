package com.lanraren.apps.ui.activity_address;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.MembersInjector;

/**
 * Writes the presenters straight into the activity fields. This must run before the activity reads
 * them.
 */
public final class AddressActivityMembersInjector implements MembersInjector<AddressActivity> {
    public static void injectPresenter(AddressActivity instance, AddressPresenter presenter) {
        instance.addressPresenter = presenter;
    }

    public static void injectGeneralPresenter(AddressActivity instance, GeneralPresenter presenter) {
        instance.generalPresenter = presenter;
    }
}
