/*
 * Assigns the two @Inject presenter fields of UbahAkunActivity for Dagger. Each static method
 * writes its argument straight into the matching public field with no null check, while
 * injectMembers leaves the instance unchanged.
 */
package com.lanraren.apps.ui.activity_rekening_bank.ubah;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class UbahAkunActivityInjector implements MembersInjector<UbahAkunActivity> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(UbahAkunActivity instance) {
    }


    public static void injectUbahAkunPresenter(UbahAkunActivity ubahAkunActivity, BankAccountEditPresenter presenter) {
        ubahAkunActivity.mUbahAkunPresenter = presenter;
    }

    public static void injectGeneralPresenter(UbahAkunActivity ubahAkunActivity, GeneralPresenter presenter) {
        ubahAkunActivity.mGeneralPresenter = presenter;
    }
}
