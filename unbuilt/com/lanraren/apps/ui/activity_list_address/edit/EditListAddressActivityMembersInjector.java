package com.lanraren.apps.ui.activity_list_address.edit;

import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.ui.activity_list_address.AddressPresenter;

import f.MembersInjector;

/**
 * Field injection for EditListAddressActivity. It shares AddressPresenter with the list screen and
 * also takes a GeneralPresenter.
 */
public final class EditListAddressActivityMembersInjector implements MembersInjector<EditListAddressActivity> {
    public static void injectPresenter(EditListAddressActivity instance, AddressPresenter presenter) {
        instance.mAddressPresenter = presenter;
    }

    public static void injectGeneralPresenter(EditListAddressActivity instance, GeneralPresenter generalPresenter) {
        instance.mGeneralPresenter = generalPresenter;
    }
}
