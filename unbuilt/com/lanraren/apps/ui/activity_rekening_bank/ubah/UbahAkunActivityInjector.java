package com.lanraren.apps.ui.activity_rekening_bank.ubah;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import f.MembersInjector;

/**
 * Writes both presenter fields directly. They stay null until injection, so nothing may use them
 * before that.
 */
public final class UbahAkunActivityInjector implements MembersInjector<UbahAkunActivity> {

    public static void injectUbahAkunPresenter(UbahAkunActivity ubahAkunActivity, BankAccountEditPresenter presenter) {
        ubahAkunActivity.mUbahAkunPresenter = presenter;
    }

    public static void injectGeneralPresenter(UbahAkunActivity ubahAkunActivity, GeneralPresenter presenter) {
        ubahAkunActivity.mGeneralPresenter = presenter;
    }
}
