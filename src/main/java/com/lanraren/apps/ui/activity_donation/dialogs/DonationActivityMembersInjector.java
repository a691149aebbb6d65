/*
 * Gives Dagger a way to set DonationFragment's donation presenter and general presenter by direct
 * field assignment through the static methods. injectMembers assigns nothing, so those two fields
 * must stay reachable from this package.
 */
package com.lanraren.apps.ui.activity_donation.dialogs;

import com.lanraren.apps.presenter.general.GeneralPresenter;

import dagger.MembersInjector;

public final class DonationActivityMembersInjector implements MembersInjector<DonationFragment> {
    // Members are set through the static inject methods.
    @Override
    public void injectMembers(DonationFragment instance) {
    }


    public static void injectPresenter(DonationFragment instance, DonationPresenter presenter) {
        instance.donationPresenter = presenter;
    }

    public static void injectComponent(DonationFragment instance, GeneralPresenter generalPresenter) {
        instance.generalPresenter = generalPresenter;
    }
}
