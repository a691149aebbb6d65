/*
 * Dagger members injector for the transfer history fragment. injectMembers leaves the instance
 * unchanged; the presenter and the general presenter are set only through the two static methods,
 * which write the public fields directly.
 */
package com.lanraren.apps.ui.activity_history_donation.adapter;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class TransferHistoryFragmentInjector implements MembersInjector<TransferHistoryFragment> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(TransferHistoryFragment instance) {
    }


    public static void injectPresenter(TransferHistoryFragment instance, TransferHistoryPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Replaces any presenter already stored in the field.
     */
    public static void injectGeneralPresenter(TransferHistoryFragment instance, GeneralPresenter generalPresenter){
        instance.generalPresenter = generalPresenter;
    }

}
