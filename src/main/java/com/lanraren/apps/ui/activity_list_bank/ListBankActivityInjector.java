/*
 * Dagger member injector for ListBankActivity. injectMembers does nothing, so dialogHelper is set
 * only when injectDialogHelper is called.
 */
package com.lanraren.apps.ui.activity_list_bank;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class ListBankActivityInjector implements MembersInjector<ListBankActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(ListBankActivity instance) {
    }

    public static void injectDialogHelper(ListBankActivity instance, GeneralPresenter dialogHelper) {
        instance.dialogHelper = dialogHelper;
    }
}
