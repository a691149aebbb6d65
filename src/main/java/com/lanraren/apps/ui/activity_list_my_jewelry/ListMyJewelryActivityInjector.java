/*
 * Dagger member injector for ListMyJewelryActivity. injectMembers leaves the instance unchanged,
 * so presenter and dialogHelper are filled only by the static injectPresenter and
 * injectDialogHelper methods. setupToolbar and showError read both fields, so they must be set
 * before those run.
 */
package com.lanraren.apps.ui.activity_list_my_jewelry;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ListMyJewelryActivityInjector implements MembersInjector<ListMyJewelryActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ListMyJewelryActivity instance) {
    }

    public static void injectPresenter(ListMyJewelryActivity instance, ListMyJewelryPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectDialogHelper(ListMyJewelryActivity instance, GeneralPresenter dialogHelper) {
        instance.dialogHelper = dialogHelper;
    }
}
